package com.fentevia.tattoogo.entity

/**
 * @property centerX [Float] 中心点x坐标
 * @property centerY [Float] 中心点y坐标
 * @property w       [Float]
 * @property h       [Float]
 */
data class DistortTattooCoordinateBean(
    var centerX: Float,
    var centerY: Float,
    var w: Float,
    var h: Float,
)
