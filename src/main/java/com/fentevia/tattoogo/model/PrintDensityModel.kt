/*
 * Three print density levels, defaulting to 5, 9 and 13.
 */
package com.fentevia.tattoogo.model

data class PrintDensityModel(
    val light: Int = 5,
    val medium: Int = 9,
    val heavy: Int = 13
)
