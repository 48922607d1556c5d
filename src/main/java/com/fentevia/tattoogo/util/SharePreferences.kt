/*
 * Property delegate that stores one value under a fixed key in a single private preferences file,
 * opened lazily through the application context. Reads and writes pick a typed accessor from the
 * runtime type of the default or the new value. Any other type is Java-serialized into a
 * URL-encoded string. The companion clears entries, checks keys and returns the whole file, for
 * callers outside any delegate.
 */
package com.fentevia.tattoogo.util

import android.content.Context
import android.content.SharedPreferences
import com.fentevia.tattoogo.MainApplication
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.ObjectInputStream
import java.io.ObjectOutputStream
import java.net.URLDecoder
import java.net.URLEncoder
import kotlin.reflect.KProperty

class SharePreferences<T>(var name: String, private val defaultValue: T) {

    companion object {
        private const val fileName = "tattoogo_pref"
        /**
         * The file is opened on the first preference access, so the application context must be
         * set by then. Every delegate shares this one instance.
         */
        private val prefs: SharedPreferences by lazy {
            MainApplication.mcontext.getSharedPreferences(fileName, Context.MODE_PRIVATE)
        }

        fun clear() {
            // commit writes synchronously and returns only when done, unlike the apply used by
            // setValue.
            prefs.edit().clear().commit()
        }

        fun clear(key: String) {
            prefs.edit().remove(key).commit()
        }

        fun contains(key: String): Boolean = prefs.contains(key)

        fun getAll(): Map<String, *> = prefs.all
    }

    operator fun getValue(ref: Any?, property: KProperty<*>): T {
        return getSharedPreference(name, defaultValue)
    }

    operator fun setValue(ref: Any?, property: KProperty<*>, value: T) {
        putSharedPreference(name, value)
    }

    private fun getSharedPreference(name: String, default: T): T = with(prefs) {
        // The branch follows the default's runtime type, not T. A null default takes the else
        // branch and returns null when nothing is stored under the key.
        val res: Any? = when (default) {
            is Long -> getLong(name, default)
            is String -> getString(name, default) ?: ""
            is Int -> getInt(name, default)
            is Boolean -> getBoolean(name, default)
            is Float -> getFloat(name, default)
            else -> getString(name, null)?.let { deserialize(it) } ?: default
        }
        // Unchecked cast; types outside the list above are read back through deserialize.
        res as T
    }

    private fun putSharedPreference(name: String, value: T) = with(prefs.edit()) {
        // The branch follows the type of the value written, so a null value goes through
        // serialize.
        when (value) {
            is Long -> putLong(name, value)
            is String -> putString(name, value)
            is Int -> putInt(name, value)
            is Boolean -> putBoolean(name, value)
            is Float -> putFloat(name, value)
            else -> putString(name, serialize(value))
        }
    }.apply()

    private fun <A> serialize(obj: A): String {
        val byteOutputStream = ByteArrayOutputStream()
        val objectOutputStream = ObjectOutputStream(byteOutputStream)
        objectOutputStream.writeObject(obj)
        // Java serialization output decoded as ISO-8859-1 text, one char a byte, then URL-encoded
        // so it fits in a String preference.
        val serializeStr = byteOutputStream.toString("ISO-8859-1")
        val strUrl = URLEncoder.encode(serializeStr, "UTF-8")

        objectOutputStream.close()
        byteOutputStream.close()

        return strUrl
    }

    private fun deserialize(str: String): Any? {
        // Reverses serialize: URL-decode, then turn each char back into one byte with ISO-8859-1
        // before reading the object.
        val bytes = URLDecoder.decode(str, "UTF-8").toByteArray(Charsets.ISO_8859_1)
        return ObjectInputStream(ByteArrayInputStream(bytes)).use { it.readObject() }
    }
}
