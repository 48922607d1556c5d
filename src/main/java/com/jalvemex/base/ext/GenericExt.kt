/*
 * Reflection helpers that the base pages use to find their binding and view model classes from the
 * type arguments a subclass declares, and to call a binding class's static inflate method.
 */
package com.jalvemex.base.ext

import java.lang.reflect.InvocationTargetException
import java.lang.reflect.ParameterizedType

/**
 * 从子类声明的泛型参数中取出第一个属于bound的类型
 *
 * Walks up from the runtime class, so a page class may sit several levels below the generic base.
 */
@Suppress("UNCHECKED_CAST")
internal fun <T> Any.genericTypeArgument(bound: Class<*>): Class<T> {
    // Example: for class Home : BaseVmDbActivity<HomeVm, HomeBinding>, bound ViewDataBinding gives
    // HomeBinding and bound BaseViewModel gives HomeVm. Type arguments that are type variables or
    // parameterized types are skipped.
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

/**
 * 调用生成的绑定类的静态inflate方法
 *
 * An exception thrown while inflating is rethrown as is, not wrapped by reflection.
 */
internal fun <T> Class<T>.invokeInflate(parameterTypes: Array<Class<*>?>, vararg args: Any?): T {
    try {
        return cast(getMethod("inflate", *parameterTypes).invoke(null, *args))!!
    } catch (e: InvocationTargetException) {
        throw e.targetException
    }
}
