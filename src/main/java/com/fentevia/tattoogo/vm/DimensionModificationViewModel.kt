/*
 * Keeps the user's requested picture size in millimetres and fits it to the space an ImageView
 * offers. Callers store the available view size in ivAvailableWidth and ivAvailableHeight and call
 * setInputWH, then call scaleRectangle, which passes both sizes to DrawingBoardManager.
 */
package com.fentevia.tattoogo.vm

import androidx.databinding.ObservableField
import androidx.databinding.ObservableFloat
import com.jalvemex.base.viewmode.BaseViewModel
import com.fentevia.tattoogo.manager.DrawingBoardManager
import com.fentevia.tattoogo.manager.UnitManager
import kotlin.Pair

class DimensionModificationViewModel : BaseViewModel() {

    //图片来源
    val picturePath = ObservableField<String>()

    //用户输入的宽度(毫米)
    val inputWidthMM = ObservableFloat(0F)

    //用户输入的高度(毫米)
    val inputHeightMM = ObservableFloat(0F)

    /**
     * 自适应屏幕 计算需要的宽高
     * @return Pair<宽度(mm),高度(mm)>
     */
    fun scaleRectangle(): Pair<Float, Float> {
        // Until the available size is set, both bounds are 0, so the box passed in is 0 by 0.
        return DrawingBoardManager.scaleRectangle(
            Pair(ivAvailableWidth.toFloat(), ivAvailableHeight.toFloat()),
            Pair(inputWidthMM.get(), inputHeightMM.get())
        )
    }

    //ImageView可用宽度
    var ivAvailableWidth = 0

    //ImageView可用高度
    var ivAvailableHeight = 0

    //设置用户输入的宽高，unit 为 0 时按毫米，否则按英寸换算
    fun setInputWH(width: Float, height: Float, unit: Int) {
        if(unit == 0){
            inputWidthMM.set(width)
            inputHeightMM.set(height)
        }else{
            // Inch input is converted once here, so both fields always hold millimetres, the unit
            // scaleRectangle works in.
            inputWidthMM.set(UnitManager.inchToMm(width))
            inputHeightMM.set(UnitManager.inchToMm(height))
        }
    }

}
