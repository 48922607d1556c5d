/*
 * Turns the language id stored by LangSP into either a Locale applied to a context's resources or
 * a language-tag string. Both methods read the id fresh on each call and use the same id table;
 * ids not listed, including 2, fall to English, and the stored default 0 gives Simplified Chinese.
 */
package com.fentevia.tattoogo.util

import android.content.Context
import android.content.res.Configuration
import android.content.res.Resources
import android.util.DisplayMetrics
import java.util.Locale

class LanguageUtil {
    companion object {
        fun changeAppLanguage(context: Context) {
            val langId = LangSP().lang
            val resources = context.resources
            val configuration = resources.configuration
            val displayMetrics = resources.displayMetrics

            configuration.setLocale(
                when (langId) {
                    0 -> Locale.SIMPLIFIED_CHINESE //中文
                    1 -> Locale.TRADITIONAL_CHINESE //中文繁体
                    3 -> Locale.GERMANY //德语
                    4 -> Locale.FRANCE //法语
                    5 -> Locale.ITALY //意大利语
                    6 -> Locale("pt", "BR") //葡语
                    7 -> Locale.KOREA //韩语
                    8 -> Locale("vi") //越南语
                    9 -> Locale("th") //泰语
                    10 -> Locale("ru") //俄语
                    11 -> Locale("es") //西班牙语
                    12 -> Locale.JAPAN //日语
                    else -> Locale.ENGLISH //英语
                }
            )
            // The deprecated updateConfiguration pushes the edited configuration, with the new
            // locale, into the Resources of the context passed in.
            @Suppress("DEPRECATION")
            resources.updateConfiguration(configuration, displayMetrics)
        }

        /**
         * Returns a region-tagged string for the same ids, e.g. lang 10 gives "ru-RU"; unmatched
         * ids give "en-US".
         */
        fun getLanguageMark(): String {
            val langId = LangSP().lang
            return when (langId) {
                0 -> "zh-CN" //中文
                1 -> "zh-TW" //中文繁体
                3 -> "de-DE" //德语
                4 -> "fr-FR" //法语
                5 -> "it-IT" //意大利语
                6 -> "pt-PT" //葡语
                7 -> "ko-KR" //韩语
                8 -> "vi-VN" //越南语
                9 -> "th-TH" //泰语
                10 -> "ru-RU" //俄语
                11 -> "es-ES" //西班牙语
                12 -> "ja-JP" //日语
                else -> "en-US" //英语
            }
        }
    }
}
