/*
 * Holds the process's Application in Ktx.app and hooks a KtxLifeCycleCallBack into it, once per
 * process, so KtxActivityManger tracks every activity from the first one on. The provider serves
 * no data: query, getType and insert give null, and delete and update report 0 rows.
 */
package com.jalvemex.base

import android.app.Application
import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.net.Uri
import com.jalvemex.base.ext.lifecycle.KtxLifeCycleCallBack

/**
 * 描述: 持有Application，并登记Activity生命周期
 *
 * Declared as a provider in the manifest, so the system creates it before Application.onCreate
 * runs and Ktx.app is set without any call from the app's start code.
 */
class Ktx : ContentProvider() {

    companion object {
        /**
         * Set in onCreate. Reading it before the provider has been created throws
         * UninitializedPropertyAccessException.
         */
        lateinit var app: Application
    }

    override fun onCreate(): Boolean {
        val application = context!!.applicationContext as Application
        app = application
        application.registerActivityLifecycleCallbacks(KtxLifeCycleCallBack())
        return true
    }

    override fun query(
        uri: Uri,
        projection: Array<String>?,
        selection: String?,
        selectionArgs: Array<String>?,
        sortOrder: String?
    ): Cursor? = null

    override fun getType(uri: Uri): String? = null

    override fun insert(uri: Uri, values: ContentValues?): Uri? = null

    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<String>?): Int = 0

    override fun update(uri: Uri, values: ContentValues?, selection: String?, selectionArgs: Array<String>?): Int = 0
}
