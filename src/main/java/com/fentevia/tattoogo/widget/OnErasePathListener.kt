/*
 * Callback that receives three PathDrawInfoBean lists in a single call.
 */
package com.fentevia.tattoogo.widget

/**
 * 返回路径的监听
 */
interface OnErasePathListener {
    fun onPaths(pathsList:MutableList<PathDrawInfoBean>,restorePathList:MutableList<PathDrawInfoBean>,revokePathList:MutableList<PathDrawInfoBean>)
}
