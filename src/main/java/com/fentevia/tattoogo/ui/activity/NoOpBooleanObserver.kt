package com.fentevia.tattoogo.ui.activity

/**
 * 无操作的 Boolean 处理器
 */
object NoOpBooleanObserver : (Boolean) -> Unit {
    /**
     * Used where a Boolean observer is required but no reaction is wanted.
     */
    override fun invoke(p1: Boolean) {
        // no-op
    }
}
