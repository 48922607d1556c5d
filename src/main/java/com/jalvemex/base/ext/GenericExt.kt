package com.jalvemex.base.ext

import java.lang.reflect.ParameterizedType

/**
 * 从子类声明的泛型参数中取出第一个属于bound的类型
 *
 * Walks up from the runtime class, so a page class may sit several levels below the generic base.
 */
@Suppress("UNCHECKED_CAST")
internal fun <T> Any.genericTypeArgument(bound: Class<*>): Class<T> {
    var type = javaClass.genericSuperclass
    var clazz: Class<*>? = javaClass.superclass
    while (clazz != null) {
        if (type is ParameterizedType) {
            type.actualTypeArguments.forEach {
                if (it is Class<*> && bound.isAssignableFrom(it)) return it as Class<T>
            }
        }
        type = clazz.genericSuperclass
        clazz = clazz.superclass
    }
    throw IllegalArgumentException("${javaClass.name} declares no type argument of ${bound.name}")
}
