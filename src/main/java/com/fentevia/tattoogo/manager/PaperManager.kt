/*
 * Keeps one process-wide current paper type and derives its display name, size pair and
 * anti-wrinkle margin from it. The state starts as A4 and changes only through switchPaperType, so
 * every getter reflects the most recent switch. The margin is non-zero only for LETTER. It is
 * turned into pixels by UnitManager, and the screen variant is also scaled by
 * DrawingBoardManager.templateMMToDpiMM. selectPaperType2Event sends an analytics event for a
 * chosen index and leaves the current type unchanged.
 */
package com.fentevia.tattoogo.manager

import com.fentevia.tattoogo.trace.DataReportUtils

/**
 * 纸张相关的工具类
 */
object PaperManager {
    //当前使用的纸张
    private var currentPaperType = PaperTypeEnum.A4

    /**
     * 切换纸张
     */
    fun switchPaperType(paperType: Int) {
        // Indexes 0 to 5 map to fixed types; any other value, such as -1 or 6, falls back to
        // LETTER rather than the initial A4.
        currentPaperType = when (paperType) {
            0 -> PaperTypeEnum.A4
            1 -> PaperTypeEnum.LETTER
            2 -> PaperTypeEnum.A5
            3 -> PaperTypeEnum.A6
            4 -> PaperTypeEnum.TP04
            5 -> PaperTypeEnum.MP03
            else -> PaperTypeEnum.LETTER
        }
    }

    fun getCurrentPaperType() = currentPaperType

    /**
     * 获取当前纸张的NAME
     */
    fun getCurPaperName(): String {
        var name = "Letter"
        // Each of the six constants has its own branch; MP03 gets the name "Letter" here.
        when (currentPaperType) {
            PaperTypeEnum.A4 -> name = "A4"
            PaperTypeEnum.LETTER -> name = "Letter"
            PaperTypeEnum.A5 -> name = "A5"
            PaperTypeEnum.A6 -> name = "A6"
            PaperTypeEnum.MP03 -> name = "Letter"
            PaperTypeEnum.TP04 -> name = "TP04"
        }
        return name
    }
    /**
     * The JvmName keeps this property getter from clashing on the JVM with the getCurPaperName()
     * function above.
     */
    @get:JvmName("curPaperNameValue") val curPaperName get() = getCurPaperName()

    /**
     * 获取当前纸张的参数
     *
     * @return Pair(纸张宽, 纸张高)
     */
    fun getPaperParameter(): Pair<Float, Float> {
        // Both values are read straight from the enum constant, with width first and height
        // second.
        return Pair(currentPaperType.width, currentPaperType.height)
    }
    @get:JvmName("paperParameterValue") val paperParameter get() = getPaperParameter()

    /**
     * 获取防皱边宽度屏幕像素
     */
    fun getAntiWrinkleWidthScreenPX(): Float {
        // For LETTER on the 203 path, the margin is 3 mm * 8 = 24 px, which is then multiplied by
        // templateMMToDpiMM for screen display.
        return if (currentPaperType == PaperTypeEnum.A4 || currentPaperType == PaperTypeEnum.A5
            || currentPaperType == PaperTypeEnum.A6 || currentPaperType == PaperTypeEnum.TP04
            || currentPaperType == PaperTypeEnum.MP03) {
            return 0f
        } else {
            //防皱边宽度
            val WidthAntiWrinkle = 3f
            val pxWidthAntiWrinkle = UnitManager.mm2px(WidthAntiWrinkle) * DrawingBoardManager.templateMMToDpiMM
            pxWidthAntiWrinkle
        }
    }

    /**
     * 获取防皱边宽度像素
     */
    fun getAntiWrinkleWidthPX(): Float {
        // This is the same margin without the screen scale: 24 px on the 203 path, or 3 * 11.8 =
        // 35.4 px when the stored printer name is TP04 or MP03.
        return if (currentPaperType == PaperTypeEnum.A4 || currentPaperType == PaperTypeEnum.A5
            || currentPaperType == PaperTypeEnum.A6 || currentPaperType == PaperTypeEnum.TP04
            || currentPaperType == PaperTypeEnum.MP03) {
            return 0f
        } else {
            //防皱边宽度
            val WidthAntiWrinkle = 3f
            val pxWidthAntiWrinkle = UnitManager.mm2px(WidthAntiWrinkle)
            pxWidthAntiWrinkle
        }
    }

    /**
     * 获取防皱边宽度毫米
     */
    fun getAntiWrinkleWidthMM(): Float {
        return if (currentPaperType == PaperTypeEnum.A4 || currentPaperType == PaperTypeEnum.A5
            || currentPaperType == PaperTypeEnum.A6 || currentPaperType == PaperTypeEnum.TP04
            || currentPaperType == PaperTypeEnum.MP03) {
            return 0f
        } else {
            //防皱边宽度
            val WidthAntiWrinkle = 3f
            WidthAntiWrinkle
        }
    }
    @get:JvmName("antiWrinkleWidthMMValue") val antiWrinkleWidthMM get() = getAntiWrinkleWidthMM()

    /**
     * The labels follow the switchPaperType indexes. Index 4 and every unknown index report
     * "TP04", while switchPaperType sends unknown indexes to LETTER.
     */
    fun selectPaperType2Event(paperType: Int) {
        when (paperType) {
            0 -> {
                DataReportUtils.report("Home_Material_Select", "Key_Material", "A4")
            }
            1 -> {
                DataReportUtils.report("Home_Material_Select", "Key_Material", "Letter")
            }
            2 -> {
                DataReportUtils.report("Home_Material_Select", "Key_Material", "A5")
            }
            3 -> {
                DataReportUtils.report("Home_Material_Select", "Key_Material", "A6")
            }
            5 -> {
                DataReportUtils.report("Home_Material_Select", "Key_Material", "MP03")
            }
            else -> {
                DataReportUtils.report("Home_Material_Select", "Key_Material", "TP04")
            }
        }
    }
}
