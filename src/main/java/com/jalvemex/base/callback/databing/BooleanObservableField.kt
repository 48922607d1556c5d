/*
 * Boolean field whose get() never returns null: it starts at false, and a stored null makes get()
 * throw.
 */
package com.jalvemex.base.callback.databing

import androidx.databinding.ObservableField

/**
 * 描述: 自定义的Boolean类型ObservableField，get()不为null
 */
open class BooleanObservableField(value: Boolean = false) : ObservableField<Boolean>(value) {

    override fun get(): Boolean {
        return super.get()!!
    }
}
