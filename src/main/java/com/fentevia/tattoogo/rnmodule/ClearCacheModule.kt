/*
 * Exposes two promise-based methods to JavaScript under the module name returned by getName; both
 * work over the same list of cache folders from cacheDirs.
 */
package com.fentevia.tattoogo.rnmodule

import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReactMethod
import java.io.File

/**
 * Reports and clears the app's cache (internal and external cache folders) for React Native.
 */
class ClearCacheModule(var context: ReactApplicationContext) :
    ReactContextBaseJavaModule(context) {
    override fun getName(): String {
        return "ClearCacheModule"
    }

    /**
     * Resolves with the size of the cache in bytes.
     */
    @ReactMethod
    fun getCacheSize(promise: Promise) {
        // walkBottomUp reaches files in every subfolder; the Long byte sum is sent as a Double,
        // the number type the bridge carries.
        promise.resolve(cacheDirs().sumOf { dir -> dir.walkBottomUp().filter { it.isFile }.sumOf { it.length() } }.toDouble())
    }

    @ReactMethod
    fun clearCache(promise: Promise) {
        // Only the contents are deleted and the folders themselves stay; the promise resolves true
        // whatever the deletions returned.
        cacheDirs().forEach { dir -> dir.listFiles()?.forEach { it.deleteRecursively() } }
        promise.resolve(true)
    }

    /**
     * listOfNotNull drops externalCacheDir when it is null, as when external storage is not
     * available.
     */
    private fun cacheDirs(): List<File> = listOfNotNull(context.cacheDir, context.externalCacheDir)
}
