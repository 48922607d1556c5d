/*
 * Turns saved drawing-board template JSON into label attribute beans. For each element,
 * labelBaseInfoParsing first fills the shared position, size, rotation, lock and flip fields,
 * converting millimetres to pixels through UnitManager and scaling by DrawingBoardManager's
 * template factor. The element type then chooses picture or text attributes, which are attached to
 * that same builder before build. Other entry points parse a picture-cut record with grid counts
 * and a list of print paths. Older records without detail and clean values have these derived from
 * their line-art width.
 */
package com.fentevia.tattoogo.util;

import android.widget.RelativeLayout;

import com.fentevia.tattoogo.entity.drawingboard.LabelAttributeBean;
import com.fentevia.tattoogo.entity.drawingboard.PictureCutAttributeBean;
import com.fentevia.tattoogo.entity.drawingboard.PictureLabelAttributeBean;
import com.fentevia.tattoogo.entity.drawingboard.TextLabelAttributeBean;
import com.fentevia.tattoogo.manager.DrawingBoardManager;
import com.fentevia.tattoogo.manager.UnitManager;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TemplateDataParsingHelp {

    /**
     * 解析图章模板数据
     */
    public static List<LabelAttributeBean> getLabelAttributeBeanList(JSONArray elementsJson) throws JSONException {
        // Elements whose elementType is neither 1 nor 6, including a missing type read as 0,
        // produce no bean and are skipped. The result can therefore be shorter than the input, and
        // an empty array gives an empty list.
        List<LabelAttributeBean> labelAttributeBeans = new ArrayList<>();
        for (int i = 0; i < elementsJson.length(); i++) {
            // A non-object entry makes getJSONObject throw, which aborts the whole list rather
            // than skipping that element.
            JSONObject jsonObject = elementsJson.getJSONObject(i);
            LabelAttributeBean.Builder builder = labelBaseInfoParsing(jsonObject);
            /**
             * elementType
             * 1文本 6图片
             */
            LabelAttributeBean labelAttributeBean = null;
            int type = jsonObject.optInt("elementType");
            switch (type) {
                case 6:
                    // pictureLabelAttributeParseData returns null on any exception, so a picture
                    // label can still be built with a null ext.
                    labelAttributeBean = builder
                            .setExt(pictureLabelAttributeParseData(jsonObject, builder))
                            .build();
                    break;
                case 1:
                    TextLabelAttributeBean textLabelAttributeBean = textLabelAttributeParseData(jsonObject);
                    // Text labels replace the parsed height with WRAP_CONTENT so the view sizes to
                    // its text, while the parsed width is kept.
                    labelAttributeBean = builder
                            .setHeight(RelativeLayout.LayoutParams.WRAP_CONTENT)
                            .setExt(textLabelAttributeBean)
                            .build();
                    break;
            }
            if (labelAttributeBean != null) {
                labelAttributeBeans.add(labelAttributeBean);
            }
        }
        return labelAttributeBeans;
    }

    /**
     * For an elementType other than 1 or 6, x and y stay 0, but width, height, rotation and flags
     * are still read.
     */
    public static LabelAttributeBean.Builder labelBaseInfoParsing(JSONObject jsonObject) {
        int type = jsonObject.optInt("elementType");
        float x, y, width, height, rotationAngle;
        boolean lockLocation, flipX, flipY;
        x = 0.0f;
        y = 0.0f;


        // optInt truncates a fractional angle, so 45.7 is stored as 45.
        rotationAngle = jsonObject.optInt("rotationAngle");
        switch (type) {
            case 6:
                float pictureX;
                float pictureY;
                float pictureWidthMM = (float) jsonObject.optDouble("width");
                float pictureHeightMM = (float) jsonObject.optDouble("height");
                // Pictures are stored by their top-left corner, so half the width and height are
                // added to reach the centre. For example, x 10 mm with width 20 mm gives mm2px(10)
                // + mm2px(10).
                pictureX = UnitManager.INSTANCE.mm2px((float) jsonObject.optDouble("x")) + UnitManager.INSTANCE.mm2px((float) (pictureWidthMM / 2.0));
                pictureY = UnitManager.INSTANCE.mm2px((float) jsonObject.optDouble("y")) + UnitManager.INSTANCE.mm2px((float) (pictureHeightMM / 2.0));
                //图片是中心等比缩放的需要重新转换坐标系
                x = pictureX * DrawingBoardManager.INSTANCE.getTemplateMMToDpiMM();
                y = pictureY * DrawingBoardManager.INSTANCE.getTemplateMMToDpiMM();
                break;
            case 1:
                // Text positions are used as the top-left corner, with no centre offset.
                x = UnitManager.INSTANCE.mm2px((float) jsonObject.optDouble("x")) * DrawingBoardManager.INSTANCE.getTemplateMMToDpiMM();
                y = UnitManager.INSTANCE.mm2px((float) jsonObject.optDouble("y")) * DrawingBoardManager.INSTANCE.getTemplateMMToDpiMM();
                break;
        }

        // Here the millimetres are scaled before conversion, and the result is later truncated to
        // int. A missing width or height makes optDouble return NaN, which the int cast turns into
        // 0.
        width = UnitManager.INSTANCE.mm2px((float) (jsonObject.optDouble("width") * DrawingBoardManager.INSTANCE.getTemplateMMToDpiMM()));
        height = UnitManager.INSTANCE.mm2px((float) (jsonObject.optDouble("height") * DrawingBoardManager.INSTANCE.getTemplateMMToDpiMM()));
        // Missing boolean keys read as false.
        lockLocation = jsonObject.optBoolean("lockLocation");
        flipX = jsonObject.optBoolean("flipX");
        flipY = jsonObject.optBoolean("flipY");

        // The builder is returned unbuilt so the caller can attach type-specific ext before
        // calling build.
        LabelAttributeBean.Builder builder = new LabelAttributeBean.Builder()
                .setTranslationX(x)
                .setTranslationY(y)
                .setWidth((int) width)
                .setHeight((int) height)
                .setRotationAngle((int) rotationAngle)
                .setLocking(lockLocation)
                .setFlipX(flipX)
                .setFlipY(flipY)
                .setLabelType(type);
        return builder;
    }

    /**
     * 解析json获取图片数据
     */
    public static PictureLabelAttributeBean pictureLabelAttributeParseData(JSONObject jsonObject, LabelAttributeBean.Builder builder) {
        try {
            PictureLabelAttributeBean.Builder pictureLabelAttributeBuilder = new PictureLabelAttributeBean.Builder();
            pictureLabelAttributeBuilder
                    .setOriginalPath(jsonObject.optString("originalPath"))
                    .setLineArtPath(jsonObject.optString("lineArtPath"))
                    .setOriginalImageWidthPx(jsonObject.optInt("originalImageWidthPx"))
                    .setOriginalImageHeightPx(jsonObject.optInt("originalImageHeightPx"))
                    .setBrightness(jsonObject.optInt("brightness"))
                    .setContrast(jsonObject.optInt("contrast"))
                    .setOriginalImageMode(jsonObject.optBoolean("originalImageMode"))
                    .setWhAspectRatio((float) jsonObject.optDouble("whAspectRatio"));

            // The stored detail and clean values are used only when both are non-zero. If either
            // is 0 or missing, detail is derived from lineArtWidth and both clean and width are
            // set to 1; for example, lineArtWidth 5 gives detail 3.
            if(jsonObject.optInt("lineArtDetail") == 0 || jsonObject.optInt("lineArtClean") == 0) {
                //兼容之前版本
                pictureLabelAttributeBuilder.setLineArtDetail(changeArtWidth(jsonObject.optInt("lineArtWidth")));
                pictureLabelAttributeBuilder.setLineArtClean(1);
                pictureLabelAttributeBuilder.setLineArtWidth(1);
            }else{
                pictureLabelAttributeBuilder.setLineArtDetail(jsonObject.optInt("lineArtDetail"));
                pictureLabelAttributeBuilder.setLineArtClean(jsonObject.optInt("lineArtClean"));
                pictureLabelAttributeBuilder.setLineArtWidth(jsonObject.optInt("lineArtWidth"));
            }


            return pictureLabelAttributeBuilder.build();

        } catch (Exception e) {
            // Any exception is printed and turned into null, so the caller receives no error.
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 解析文本属性数据
     */
    public static TextLabelAttributeBean textLabelAttributeParseData(JSONObject jsonObject) {
        try {
            String content = jsonObject.optString("content");
            // Missing numeric keys give NaN for spacing and text size.
            float wordSpace = (float) jsonObject.optDouble("wordSpace");
            float linesSpace = (float) jsonObject.optDouble("linesSpace");
            String fontType = jsonObject.optString("fontType");
            float textSize = (float) jsonObject.optDouble("textSize");
            // optInt returns 0 for a missing key, and 0 takes the default branch below, so an
            // absent alignment ends up right-aligned (5).
            Integer hAlignment = jsonObject.optInt("hAlignment");
            boolean bold = jsonObject.optBoolean("bold");
            boolean italic = jsonObject.optBoolean("italic");
            boolean underline = jsonObject.optBoolean("underline");
            boolean strikethrough = jsonObject.optBoolean("strikethrough");
            String fontName = jsonObject.optString("fontName");
            String fontUrl = jsonObject.optString("fontUrl");

            int gravity = 3;//GRAVITY_LEFT
            if (hAlignment != null) {
                // 1 maps to left, 2 to centre, and every other value to right.
                switch (hAlignment) {
                    case 1:
                        gravity = 3;//GRAVITY_LEFT
                        break;
                    case 2:
                        gravity = 17;//CENTER
                        break;
                    default:
                        gravity = 5;//GRAVITY_RIGHT
                        break;
                }
            }

            return new TextLabelAttributeBean.Builder()
                    .setText(content == null ? "" : content)
                    .setLetterSpacing(wordSpace)
                    .setLineSpacing(linesSpace)
                    .setFontType(fontType)
                    .setTextSize(textSize)
                    .setGravity(gravity)
                    .setBold(bold)
                    .setItalic(italic)
                    .setUnderline(underline)
                    .setStrikethrough(strikethrough)
                    .setFontName(fontName)
                    .setFontUrl(fontUrl)
                    .build();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached only after an exception has been printed, so the text attributes come back as
        // null.
        return null;
    }

    /**
     * 解析拼版裁切数据
     */
    public static PictureCutAttributeBean pictureCutAttributeParseData(JSONObject jsonObject) {
        // The mode key here is isOriginalImageMode, unlike originalImageMode for picture labels.
        // Current and initial sizes stay in millimetres with no pixel conversion.
        try {
            PictureCutAttributeBean.Builder pictureLabelAttributeBean = new PictureCutAttributeBean.Builder();
            pictureLabelAttributeBean
                    .setPicturePath(jsonObject.optString("picturePath"))
                    .setPictureLineArtPath(jsonObject.optString("pictureLineArtPath"))
                    .setOriginalImageMode(jsonObject.optBoolean("isOriginalImageMode"))
                    .setPictureWidthMM((float) jsonObject.optDouble("pictureWidthMM"))
                    .setPictureHeightMM((float) jsonObject.optDouble("pictureHeightMM"))
                    .setPictureInitWidthMM((float) jsonObject.optDouble("pictureInitWidthMM"))
                    .setPictureInitHeightMM((float) jsonObject.optDouble("pictureInitHeightMM"));


            // Uses the same fallback as picture labels: if either value is 0, detail comes from
            // changeArtWidth and both clean and width become 1.
            if(jsonObject.optInt("lineArtDetail") == 0 || jsonObject.optInt("lineArtClean") == 0) {
                //兼容之前版本
                pictureLabelAttributeBean.setLineArtDetail(changeArtWidth(jsonObject.optInt("lineArtWidth")));
                pictureLabelAttributeBean.setLineArtClean(1);
                pictureLabelAttributeBean.setLineArtWidth(1);
            }else{
                pictureLabelAttributeBean.setLineArtDetail(jsonObject.optInt("lineArtDetail"));
                pictureLabelAttributeBean.setLineArtClean(jsonObject.optInt("lineArtClean"));
                pictureLabelAttributeBean.setLineArtWidth(jsonObject.optInt("lineArtWidth"));
            }

            // Missing row or column counts read as 0.
            pictureLabelAttributeBean.setRowCount(jsonObject.optInt("rowCount"));
            pictureLabelAttributeBean.setColumnCount(jsonObject.optInt("columnCount"));

            // Any exception from the steps above is printed and returns null instead of a bean.
            return pictureLabelAttributeBean.build();

        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Collects each object's path in array order. A missing path adds an empty string, and a
     * non-object entry throws JSONException.
     */
    public static ArrayList<String> getPdfPrintPathList(JSONArray sealPath) throws JSONException {
        ArrayList<String> strings = new ArrayList<>();
        for (int i = 0; i < sealPath.length(); i++) {
            JSONObject pathObject = sealPath.getJSONObject(i);
            strings.add(pathObject.optString("path"));
        }
        return strings;
    }

    /**
     * Maps an older line-art width to a detail level from 1 to 5 in pairs: 0 and 1 give 1, 2 and 3
     * give 2, 4 and 5 give 3, 6 and 7 give 4, and 8 and 9 give 5. Any value outside 0 to 9 also
     * gives 1.
     */
    private static int changeArtWidth(int value) {
        int detail = 1;
        switch (value){
            case 0:
                detail = 1;
                break;
            case 2:
            case 3:
                detail = 2;
                break;
            case 4:
            case 5:
                detail = 3;
                break;
            case 6:
            case 7:
                detail = 4;
                break;
            case 8:
            case 9:
                detail = 5;
                break;
        }

        return detail;
    }
}
