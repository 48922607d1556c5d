/*
 * String field whose get() never returns null: it starts empty, and a stored null makes get()
 * throw.
 */
package com.jalvemex.base.callback.databing

import androidx.databinding.ObservableField

/**
 * 描述: 自定义的String类型ObservableField，get()不为null
 */
open class StringObservableField(value: String = "") : ObservableField<String>(value) {

    override fun get(): String {
        return super.get()!!
    }
}
