/*
 * Formats the current time with a pattern the caller supplies.
 */
package com.fentevia.tattoogo.util

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class DateUtil {
    companion object {

        /**
         * 根据给定格式返回时间
         * pattern 格式  例如 yyyyMMddHHmmss
         */
        fun getPatternDate(pattern: String): String {
            // A new formatter is built for each call, using the Chinese locale and the default
            // time zone.
            val df = SimpleDateFormat(pattern, Locale.CHINA)
            val date = Date() // 获取当前的日期
            return df.format(date)
        }
    }
}
