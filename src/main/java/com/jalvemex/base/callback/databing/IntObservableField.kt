/*
 * Int field whose get() never returns null: it starts at 0, and a stored null makes get() throw.
 */
package com.jalvemex.base.callback.databing

import androidx.databinding.ObservableField

/**
 * 描述: 自定义的Int类型ObservableField，get()不为null
 */
open class IntObservableField(value: Int = 0) : ObservableField<Int>(value) {

    override fun get(): Int {
        return super.get()!!
    }
}
