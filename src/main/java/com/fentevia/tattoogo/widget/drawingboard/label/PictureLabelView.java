/*
 * Drawing-board label that shows one picture, loaded with Glide with the label's contrast and
 * brightness applied. initView picks the image source and the mirroring from the
 * PictureLabelAttributeBean. The size hooks give the base control view a 10 mm default square and
 * a minimum scaled from the paper parameters. The translation overrides keep the stored attribute
 * translation apart from the view's real translation, which is shifted by half the canvas size.
 */
package com.fentevia.tattoogo.widget.drawingboard.label;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.Target;
import com.fentevia.tattoogo.R;
import com.fentevia.tattoogo.databinding.XprickViewPictureBinding;
import com.fentevia.tattoogo.entity.drawingboard.LabelAttributeBean;
import com.fentevia.tattoogo.entity.drawingboard.PictureLabelAttributeBean;
import com.fentevia.tattoogo.manager.DrawingBoardManager;
import com.fentevia.tattoogo.manager.PaperManager;
import com.fentevia.tattoogo.manager.UnitManager;
import com.fentevia.tattoogo.util.ContrastBrightnessTransformation;
import com.fentevia.tattoogo.widget.drawingboard.MeasureRelativeLayout;

/**
 * 图片标签
 */
public class PictureLabelView extends LabelBaseControlView<PictureLabelAttributeBean>{

    private XprickViewPictureBinding xprickViewPictureBinding;

    public PictureLabelView(Context context, LabelAttributeBean attributeBean) {
        super(context, attributeBean);
    }

    @Override
    protected LabelAttributeBean<PictureLabelAttributeBean> createControlViewAttribute() {
        // New picture labels get type 6 and a square of 10 mm converted to pixels and scaled by
        // the template factor; for example, mm2px(10) = 100 with a factor of 1.5 gives 150 by 150.
        PictureLabelAttributeBean pictureLabelAttributeBean = new PictureLabelAttributeBean.Builder().build();
        LabelAttributeBean<PictureLabelAttributeBean> labelAttributeBean = new LabelAttributeBean.Builder<PictureLabelAttributeBean>()
                .setLabelType(6)
                .setWidth((int) (UnitManager.INSTANCE.mm2px(10F) * DrawingBoardManager.INSTANCE.getTemplateMMToDpiMM()))
                .setHeight((int) (UnitManager.INSTANCE.mm2px(10F) * DrawingBoardManager.INSTANCE.getTemplateMMToDpiMM()))
                .setExt(pictureLabelAttributeBean)
                .build();
        return labelAttributeBean;
    }


    @Override
    protected void initLayoutView(MeasureRelativeLayout layoutRoot) {
        // The layout is attached to layoutRoot, and the binding is kept so that initView and
        // loadPic can reach ivPicture.
        xprickViewPictureBinding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.xprick_view_picture,layoutRoot,true);
    }

    @Override
    protected boolean initView(PictureLabelAttributeBean data) {

        /**
         * 未设置时默认为原图
         */
        boolean isOriginalImageMode = data.isOriginalImageMode()==null||data.isOriginalImageMode();
        // The source is chosen in this order: the result preview path, then the pre-tattoo path,
        // then the original or line-art path; only the last is loaded at its original size. For
        // example, with the mode false, an empty line-art path and an original path "a.png", the
        // original is loaded; with a non-empty line-art path, the line art is loaded.
        if (!TextUtils.isEmpty(data.getPreTattooResultBitmapPath())){//加载预览图
            loadPic(data.getPreTattooResultBitmapPath(),false,data);
        }else if (!TextUtils.isEmpty(data.getPreTattooBitmapPath())){
            loadPic(data.getPreTattooBitmapPath(),false,data);
        }else {
            //加载原图或线稿图
            loadPic(isOriginalImageMode?data.getOriginalPath()://原图
                    data.getLineArtPath().isEmpty()&&!data.getOriginalPath().isEmpty()?data.getOriginalPath()://线稿为空时使用原图
                    data.getLineArtPath(),true,data);
        }


        // Mirroring is set only when there is no result preview path, and otherwise ivPicture
        // keeps the scale it already has. A flipped axis uses a scale of -1, which mirrors the
        // picture about the view's centre.
        if (TextUtils.isEmpty(data.getPreTattooResultBitmapPath())){
            //上下左右镜像
            float scaleX = getLabelAttribute().isFlipX()? -1: 1;
            float scaleY = getLabelAttribute().isFlipY()? -1: 1;
            xprickViewPictureBinding.ivPicture.setScaleX(scaleX);
            xprickViewPictureBinding.ivPicture.setScaleY(scaleY);
        }
        return true;
    }

    /**
     * Both branches apply ContrastBrightnessTransformation; isOverrideSize makes Glide keep the
     * source's original pixel size instead of fitting the image to the target view.
     */
    private void loadPic(String url,Boolean isOverrideSize,PictureLabelAttributeBean data){

        if (isOverrideSize){
            Glide.with(getContext())
                    .load(url)
                    .override(Target.SIZE_ORIGINAL,Target.SIZE_ORIGINAL)
                    .transform(new ContrastBrightnessTransformation(data.getContrast(),data.getBrightness()))
                    .into(xprickViewPictureBinding.ivPicture);
        }else {
            Glide.with(getContext()).load(url).transform(new ContrastBrightnessTransformation(data.getContrast(),data.getBrightness())).into(xprickViewPictureBinding.ivPicture);
        }

    }


    @Override
    protected int defaultWidth() {
        return getLabelAttribute().getWidth();
    }

    @Override
    protected int defaultHeight() {
        return getLabelAttribute().getHeight();
    }

    @Override
    protected int minWidth() {
        // The minimum width is one hundredth of the first paper parameter, taken as millimetres,
        // then converted and scaled like the default size; minHeight does the same with the second
        // parameter.
        return (int) (UnitManager.INSTANCE.mm2px(PaperManager.INSTANCE.getPaperParameter().getFirst()* 0.01F)* DrawingBoardManager.INSTANCE.getTemplateMMToDpiMM());
    }

    @Override
    protected int minHeight() {
        return (int) (UnitManager.INSTANCE.mm2px(PaperManager.INSTANCE.getPaperParameter().getSecond()* 0.01F)* DrawingBoardManager.INSTANCE.getTemplateMMToDpiMM());
    }

    @Override
    protected float whAspectRatio() {
        return getLabelAttribute().getExt().getWhAspectRatio();
    }


    /**
     * 显示或隐藏 功能按钮
     * @param visibility
     */
    @Override
    protected void functionBtnVisible(int  visibility){
        super.functionBtnVisible(visibility);
        // After the base class shows the buttons, rotate and stretch are set back to INVISIBLE, so
        // they stay hidden but keep their layout space.
        if (visibility== View.VISIBLE){
            binding.ivRotate.setVisibility(View.INVISIBLE);
            binding.ivStretch.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    protected View getMeasureView() {
        return null;
    }

    /**
     * 重写y轴的平移，以左顶点为坐标，对图片做额外处理
     * @param translationY y轴平移
     */
    @Override
    public void setTranslationY(float translationY) {
        // The attribute stores the caller's value, and the view is placed at that value minus half
        // the canvas height; with an 800 px canvas, setTranslationY(100) stores 100 and moves the
        // view to -300.
        float v = -1 * ((iDrawingBoardReceiveChildViewEvent != null ? iDrawingBoardReceiveChildViewEvent.getCanvasBgBean() : null).getHeightPX() / 2F);
        getLabelAttribute().setTranslationY(translationY);
        super.setTranslationY(getLabelAttribute().getTranslationY() + v);
    }

    /**
     * 重写x轴的平移，以左顶点为坐标，对图片做额外处理
     * @param translationX x轴平移
     */
    @Override
    public void setTranslationX(float translationX) {
        // This uses the same scheme as the y axis, with half the canvas width.
        float v = -1 * ((iDrawingBoardReceiveChildViewEvent != null ? iDrawingBoardReceiveChildViewEvent.getCanvasBgBean() : null).getWidthPX() / 2F);
        getLabelAttribute().setTranslationX(translationX);
        super.setTranslationX(getLabelAttribute().getTranslationX() + v);
    }

    /**
     * 直接拿数据进行处理
     * @return y轴的平移
     */
    @Override
    public float getTranslationY() {
        // Half the canvas height is added back so that callers see the stored value, for example
        // -300 + 400 = 100.
        int v = (int)((iDrawingBoardReceiveChildViewEvent != null ? iDrawingBoardReceiveChildViewEvent.getCanvasBgBean() : null).getHeightPX() / 2F);
        return super.getTranslationY() + v;
    }

    @Override
    public float getTranslationX() {
        int v = (int)((iDrawingBoardReceiveChildViewEvent != null ? iDrawingBoardReceiveChildViewEvent.getCanvasBgBean() : null).getWidthPX() / 2F);
        return super.getTranslationX() + v;
    }

    @Override
    public void setViewTranslationXY(Float transXToCenter,Float transYCenter) {
        super.setViewTranslationXY(transXToCenter, transYCenter);
    }
}
