/*
 * Serializes drawing-board state into org.json arrays for saving templates. getJson and
 * getAllLabelJson walk the direct children of a ViewGroup, keep only the LabelBaseControlView
 * children, and turn each one's LabelAttributeBean, plus its picture or text extension, into one
 * JSONObject in child order. Sizes and positions are divided by DrawingBoardManager's
 * getTemplateMMToDpiMM factor and then passed through UnitManager.px2mm. The other three methods
 * build arrays straight from their arguments: a one-object picture-cut record, the same record
 * with a row/column grid and a type tag, and one object per PDF path. Most values are stored as
 * text, and no state is kept between calls.
 */
package com.fentevia.tattoogo.util;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import com.fentevia.tattoogo.entity.drawingboard.LabelAttributeBean;
import com.fentevia.tattoogo.entity.drawingboard.PictureLabelAttributeBean;
import com.fentevia.tattoogo.entity.drawingboard.TextLabelAttributeBean;
import com.fentevia.tattoogo.manager.DrawingBoardManager;
import com.fentevia.tattoogo.manager.UnitManager;
import com.fentevia.tattoogo.widget.drawingboard.label.LabelBaseControlView;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TemplateDataSaveHelp {

    /**
     * 获取label数据
     * */
    public static JSONArray getJson(ViewGroup viewGroup) throws JSONException {
        // An empty or label-free ViewGroup yields an empty array. Children that are not
        // LabelBaseControlView are skipped, so array indexes need not match child indexes.
        JSONArray jsonArray = new JSONArray();
        int childCount = viewGroup.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View childView = viewGroup.getChildAt(i);
            if(childView instanceof LabelBaseControlView){
                JSONObject jsonObject = new JSONObject();
                LabelAttributeBean labelAttribute = ((LabelBaseControlView) childView).getLabelAttribute();
                // elementType is the only value put as a number. Every other field here goes
                // through String.valueOf, so readers must parse the text back.
                jsonObject.put("elementType", labelAttribute.getLabelType());
                jsonObject.put("rotationAngle", String.valueOf(labelAttribute.getRotationAngle()));
                // Position and size share one conversion: the pixel value is first divided by
                // getTemplateMMToDpiMM, then given to px2mm. With a factor of 2, a translationX of
                // 300 reaches px2mm as 150. Here x and y come straight from the translation with
                // no origin offset, unlike the text branch of getAllLabelJson.
                jsonObject.put("x", String.valueOf(UnitManager.INSTANCE.px2mm(labelAttribute.getTranslationX()/ DrawingBoardManager.INSTANCE.getTemplateMMToDpiMM())));
                jsonObject.put("y", String.valueOf(UnitManager.INSTANCE.px2mm(labelAttribute.getTranslationY()/ DrawingBoardManager.INSTANCE.getTemplateMMToDpiMM())));
                jsonObject.put("width", String.valueOf(UnitManager.INSTANCE.px2mm(labelAttribute.getWidth()/ DrawingBoardManager.INSTANCE.getTemplateMMToDpiMM())));
                jsonObject.put("height", String.valueOf(UnitManager.INSTANCE.px2mm(labelAttribute.getHeight()/ DrawingBoardManager.INSTANCE.getTemplateMMToDpiMM())));
                jsonObject.put("lockLocation", String.valueOf(labelAttribute.isLocking()));
                jsonObject.put("flipX", String.valueOf(labelAttribute.isFlipX()));
                jsonObject.put("flipY", String.valueOf(labelAttribute.isFlipY()));
                // Only type 6 adds the fields below; every other type stops after flipY. The cast
                // assumes such a label's ext is a PictureLabelAttributeBean and throws
                // ClassCastException otherwise.
                if(labelAttribute.getLabelType()==6){//图片
                    PictureLabelAttributeBean pictureLabelAttributeBean = (PictureLabelAttributeBean) labelAttribute.getExt();
                    // String.valueOf turns a null path object into the text "null", so the key is
                    // always written.
                    jsonObject.put("originalPath", String.valueOf(pictureLabelAttributeBean.getOriginalPath()));
                    jsonObject.put("lineArtPath", String.valueOf(pictureLabelAttributeBean.getLineArtPath()));
                    jsonObject.put("originalImageWidthPx", String.valueOf(pictureLabelAttributeBean.getOriginalImageWidthPx()));
                    jsonObject.put("originalImageHeightPx", String.valueOf(pictureLabelAttributeBean.getOriginalImageHeightPx()));
                    jsonObject.put("brightness", String.valueOf(pictureLabelAttributeBean.getBrightness()));
                    jsonObject.put("contrast", String.valueOf(pictureLabelAttributeBean.getContrast()));
                    jsonObject.put("lineArtDetail", String.valueOf(pictureLabelAttributeBean.getLineArtDetail()));
                    jsonObject.put("lineArtClean", String.valueOf(pictureLabelAttributeBean.getLineArtClean()));
                    jsonObject.put("lineArtWidth", String.valueOf(pictureLabelAttributeBean.getLineArtWidth()));
                    // An unset (null) original-image mode is saved as "true"; getAllLabelJson uses
                    // the same default.
                    jsonObject.put("originalImageMode", String.valueOf(pictureLabelAttributeBean.isOriginalImageMode()==null? true : pictureLabelAttributeBean.isOriginalImageMode()));
                    jsonObject.put("whAspectRatio", String.valueOf(pictureLabelAttributeBean.getWhAspectRatio()));
                }
                jsonArray.put(jsonObject);
            }
        }
        return jsonArray;
    }

    /**
     * 获取所有label数据包（文字/图片）
     * */
    public static JSONArray getAllLabelJson(float[] topArcGearsTemplateSouXAndY, ViewGroup viewGroup) throws JSONException {
        // Unlike getJson, each entry's height, x and y depend on the label type. Text labels are
        // placed relative to the origin in topArcGearsTemplateSouXAndY, which must hold at least
        // two values ([0] x, [1] y) whenever a type-1 label is present.
        JSONArray jsonArray = new JSONArray();
        int childCount = viewGroup.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View childView = viewGroup.getChildAt(i);
            if(childView instanceof LabelBaseControlView){
                JSONObject jsonObject = new JSONObject();
                LabelBaseControlView labelBaseControlView = (LabelBaseControlView) childView;
                LabelAttributeBean labelAttribute = labelBaseControlView.getLabelAttribute();
                jsonObject.put("elementType", labelAttribute.getLabelType());
                jsonObject.put("rotationAngle", String.valueOf(labelAttribute.getRotationAngle()));
                jsonObject.put("width", String.valueOf(UnitManager.INSTANCE.px2mm(labelAttribute.getWidth()/ DrawingBoardManager.INSTANCE.getTemplateMMToDpiMM())));
                jsonObject.put("lockLocation", String.valueOf(labelAttribute.isLocking()));
                jsonObject.put("flipX", String.valueOf(labelAttribute.isFlipX()));
                jsonObject.put("flipY", String.valueOf(labelAttribute.isFlipY()));
                // Only types 1 and 6 are handled. A label of any other type is still added, but it
                // carries only the common fields above, with no height, x or y.
                switch (labelAttribute.getLabelType()){
                    case 1:
                        //计算得出新的高度
                        int newTextLabelHeight = labelBaseControlView.getHeight();
                        // Text height is read from the view itself with getHeight(), not from the
                        // attribute bean that supplies the width.
                        jsonObject.put("height", String.valueOf(UnitManager.INSTANCE.px2mm(newTextLabelHeight/ DrawingBoardManager.INSTANCE.getTemplateMMToDpiMM())));
                        // Text x and y subtract the template origin before scaling. With
                        // translationX 300, origin x 100 and a factor of 2, px2mm receives (300 -
                        // 100) / 2 = 100.
                        jsonObject.put("x", String.valueOf(UnitManager.INSTANCE.px2mm((labelAttribute.getTranslationX()- topArcGearsTemplateSouXAndY[0])/ DrawingBoardManager.INSTANCE.getTemplateMMToDpiMM())));
                        jsonObject.put("y", String.valueOf(UnitManager.INSTANCE.px2mm((labelAttribute.getTranslationY()- topArcGearsTemplateSouXAndY[1])/ DrawingBoardManager.INSTANCE.getTemplateMMToDpiMM())));
                        // Margins are public view fields passed to px2mm directly, without the
                        // template-factor division used for x, y, width and height.
                        jsonObject.put("leftRrihtMargin", String.valueOf(UnitManager.INSTANCE.px2mm(labelBaseControlView.leftRightMargin)));
                        jsonObject.put("topBottomMargin", String.valueOf(UnitManager.INSTANCE.px2mm(labelBaseControlView.topBottomMargin)));
                        // The cast assumes a type-1 label's ext is a TextLabelAttributeBean.
                        // content is put without String.valueOf, so null text removes the key,
                        // because org.json put drops a mapping whose value is null.
                        TextLabelAttributeBean textLabelAttributeBean = (TextLabelAttributeBean) labelAttribute.getExt();
                        jsonObject.put("content", textLabelAttributeBean.getText());
                        jsonObject.put("wordSpace", String.valueOf(textLabelAttributeBean.getLetterSpacing()));
                        jsonObject.put("linesSpace", String.valueOf(textLabelAttributeBean.getLineSpacing()));
                        jsonObject.put("textSize", String.valueOf(textLabelAttributeBean.getTextSize()));
                        //hAlignment对齐方式和Gravity的映射关系
                        int resultGravity;
                        // The comparison is exact equality. Only plain Gravity.LEFT maps to 1 and
                        // plain Gravity.CENTER maps to 2. Any other value, including RIGHT, START
                        // or a combined flag such as LEFT|CENTER_VERTICAL, becomes 3.
                        if(textLabelAttributeBean.getGravity() == Gravity.LEFT){
                            resultGravity = 1;
                        }else if(textLabelAttributeBean.getGravity() == Gravity.CENTER){
                            resultGravity = 2;
                        }else {
                            resultGravity = 3;
                        }
                        jsonObject.put("hAlignment", String.valueOf(resultGravity));
                        jsonObject.put("bold", String.valueOf(textLabelAttributeBean.isBold()));
                        jsonObject.put("italic", String.valueOf(textLabelAttributeBean.isItalic()));
                        jsonObject.put("underline", String.valueOf(textLabelAttributeBean.isUnderline()));
                        jsonObject.put("strikethrough", String.valueOf(textLabelAttributeBean.isStrikethrough()));
                        //系统保存默认为true，不存在false的情况
                        jsonObject.put("automaticHeightCalculation", "true");
                        jsonObject.put("lineWrap", "true");
                        jsonObject.put("takePrint", "true");
                        jsonObject.put("fontType", String.valueOf(textLabelAttributeBean.getFontType()));
                        jsonObject.put("fontName", String.valueOf(textLabelAttributeBean.getFontName()));
                        // getFontType must not be null here. An empty font type writes an empty
                        // fontUrl, so the key is present either way.
                        if(!textLabelAttributeBean.getFontType().isEmpty()){
                            //取字体文件名拼接下载地址
                            String fontTypeFileName = textLabelAttributeBean.getFontType();
                            // lastIndexOf returns -1 when there is no slash, so substring(0) keeps
                            // the whole string. For example, "fonts/a.ttf" gives "a.ttf".
                            int lastSlashIndex = fontTypeFileName.lastIndexOf('/');
                            String fileName = fontTypeFileName.substring(lastSlashIndex + 1);
                            String url = "https://img.fonts-cdn.example/img/fonts/";
                            // The bare file name is appended to a fixed base address to form
                            // fontUrl.
                            jsonObject.put("fontUrl", String.valueOf(url+fileName));
                        }else{
                            jsonObject.put("fontUrl", "");
                        }
                        break;
                    case 6:
                        // Picture height comes from the attribute bean, unlike the text branch,
                        // which measures the view.
                        jsonObject.put("height", String.valueOf(UnitManager.INSTANCE.px2mm(labelAttribute.getHeight()/ DrawingBoardManager.INSTANCE.getTemplateMMToDpiMM())));
                        jsonObject.put("leftRrihtMargin", String.valueOf(UnitManager.INSTANCE.px2mm(labelBaseControlView.leftRightMargin)));
                        jsonObject.put("topBottomMargin", String.valueOf(UnitManager.INSTANCE.px2mm(labelBaseControlView.topBottomMargin)));
                        // Picture translation is treated as the centre and moved back to the
                        // top-left corner by half the size, with no template origin offset.
                        // translationX 400 with width 200 gives x = 300 before scaling.
                        float x = labelAttribute.getTranslationX()-(labelAttribute.getWidth()/2);
                        float y = labelAttribute.getTranslationY()-(labelAttribute.getHeight()/2);
                        jsonObject.put("x", String.valueOf(UnitManager.INSTANCE.px2mm((x)/ DrawingBoardManager.INSTANCE.getTemplateMMToDpiMM())));
                        jsonObject.put("y", String.valueOf(UnitManager.INSTANCE.px2mm((y)/ DrawingBoardManager.INSTANCE.getTemplateMMToDpiMM())));
                        // This branch has the same cast precondition and the same picture fields
                        // as the type-6 branch of getJson.
                        PictureLabelAttributeBean pictureLabelAttributeBean = (PictureLabelAttributeBean) labelAttribute.getExt();
                        jsonObject.put("originalPath", String.valueOf(pictureLabelAttributeBean.getOriginalPath()));
                        jsonObject.put("lineArtPath", String.valueOf(pictureLabelAttributeBean.getLineArtPath()));
                        jsonObject.put("originalImageWidthPx", String.valueOf(pictureLabelAttributeBean.getOriginalImageWidthPx()));
                        jsonObject.put("originalImageHeightPx", String.valueOf(pictureLabelAttributeBean.getOriginalImageHeightPx()));
                        jsonObject.put("brightness", String.valueOf(pictureLabelAttributeBean.getBrightness()));
                        jsonObject.put("contrast", String.valueOf(pictureLabelAttributeBean.getContrast()));
                        jsonObject.put("lineArtDetail", String.valueOf(pictureLabelAttributeBean.getLineArtDetail()));
                        jsonObject.put("lineArtClean", String.valueOf(pictureLabelAttributeBean.getLineArtClean()));
                        jsonObject.put("lineArtWidth", String.valueOf(pictureLabelAttributeBean.getLineArtWidth()));
                        jsonObject.put("originalImageMode", String.valueOf(pictureLabelAttributeBean.isOriginalImageMode()==null? true : pictureLabelAttributeBean.isOriginalImageMode()));
                        jsonObject.put("whAspectRatio", String.valueOf(pictureLabelAttributeBean.getWhAspectRatio()));
                        break;
                }
                jsonArray.put(jsonObject);
            }
        }
        return jsonArray;
    }

    /**
     * 获取大图切割数据
     *
     * @param picturePath             原始图片裁剪后的图片
     * @param pictureLineArtPath      线稿图
     * @param lineArtDetail           线稿详细程度
     * @param lineArtClean            线稿洁净度
     * @param lineArtWidth            线宽
     * @param isOriginalImageMode     是否原图模式
     * @param pictureWidthMM          图片宽度（毫米）
     * @param pictureHeightMM         图片高度（毫米）
     * @param pictureInitWidthMM      初始图片宽度 （毫米）
     * @param pictureInitHeightMM     初始图片高度 （毫米）
     *
     */
    public static JSONArray getPictureCutJson(String picturePath, String pictureLineArtPath, int lineArtDetail, int lineArtClean, int lineArtWidth, Boolean isOriginalImageMode, float pictureWidthMM, float pictureHeightMM, float pictureInitWidthMM, float pictureInitHeightMM) throws JSONException {
        // Wraps a single record in a one-element array. Numbers and the flag are stored as text,
        // so a null isOriginalImageMode becomes "null". A null path instead removes its key, since
        // put with a null value drops the mapping.
        JSONArray jsonArray = new JSONArray();
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("picturePath", picturePath);
        jsonObject.put("pictureLineArtPath", pictureLineArtPath);
        jsonObject.put("lineArtDetail", String.valueOf(lineArtDetail));
        jsonObject.put("lineArtClean", String.valueOf(lineArtClean));
        jsonObject.put("lineArtWidth", String.valueOf(lineArtWidth));
        jsonObject.put("isOriginalImageMode", String.valueOf(isOriginalImageMode));
        jsonObject.put("pictureWidthMM", String.valueOf(pictureWidthMM));
        jsonObject.put("pictureHeightMM", String.valueOf(pictureHeightMM));
        jsonObject.put("pictureInitWidthMM", String.valueOf(pictureInitWidthMM));
        jsonObject.put("pictureInitHeightMM", String.valueOf(pictureInitHeightMM));
        jsonArray.put(jsonObject);
        return jsonArray;
    }

    /**
     * 获取大图平分切割数据
     *
     * @param picturePath             原始图片裁剪后的图片
     * @param pictureLineArtPath      线稿图
     * @param lineArtDetail           线稿详细程度
     * @param lineArtClean            线稿洁净度
     * @param lineArtWidth            线宽
     * @param isOriginalImageMode     是否原图模式
     * @param pictureWidthMM          图片宽度（毫米）
     * @param pictureHeightMM         图片高度（毫米）
     * @param pictureInitWidthMM      初始图片宽度 （毫米）
     * @param pictureInitHeightMM     初始图片高度 （毫米）
     * @param rowCount     行数
     * @param columnCount  列数
     *
     */
    public static JSONArray getPictureCutEqualJson(String picturePath, String pictureLineArtPath, int lineArtDetail, int lineArtClean, int lineArtWidth, Boolean isOriginalImageMode, float pictureWidthMM, float pictureHeightMM, float pictureInitWidthMM, float pictureInitHeightMM, int rowCount, int columnCount) throws JSONException {
        // Builds the same record as getPictureCutJson plus the grid size. rowCount and columnCount
        // are not checked, so zero or negative values are saved as given.
        JSONArray jsonArray = new JSONArray();
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("picturePath", picturePath);
        jsonObject.put("pictureLineArtPath", pictureLineArtPath);
        jsonObject.put("lineArtDetail", String.valueOf(lineArtDetail));
        jsonObject.put("lineArtClean", String.valueOf(lineArtClean));
        jsonObject.put("lineArtWidth", String.valueOf(lineArtWidth));
        jsonObject.put("isOriginalImageMode", String.valueOf(isOriginalImageMode));
        jsonObject.put("pictureWidthMM", String.valueOf(pictureWidthMM));
        jsonObject.put("pictureHeightMM", String.valueOf(pictureHeightMM));
        jsonObject.put("pictureInitWidthMM", String.valueOf(pictureInitWidthMM));
        jsonObject.put("pictureInitHeightMM", String.valueOf(pictureInitHeightMM));
        jsonObject.put("rowCount", String.valueOf(rowCount));
        jsonObject.put("columnCount", String.valueOf(columnCount));
        // getPictureCutJson writes no type key, so this constant is the only field that marks the
        // equal-split form.
        jsonObject.put("type", "BigImageCutEqual");
        jsonArray.put(jsonObject);
        return jsonArray;
    }


    /**
     * PDF数据包
     * @param pdfPaths pdf路径集合
     * */
    public static JSONArray getPdfsJson(ArrayList<String> pdfPaths) throws JSONException {
        // Writes one object per path in list order, and an empty list gives an empty array. A null
        // element yields an object without a path key, because put with null removes it.
        JSONArray jsonArray = new JSONArray();
        for (String path : pdfPaths) {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("path", path);
            jsonArray.put(jsonObject);
        }
        return jsonArray;
    }
}
