/*
 * Pairs a Path with a stroke width; equality compares the Path by reference.
 */
package com.fentevia.tattoogo.widget

import android.graphics.Path

data class PathDrawInfoBean(val path: Path,val strokeWidth:Float)
