/*
 * Formats the current time and compares two timestamps using the China locale, with a new
 * SimpleDateFormat on each call.
 */
package com.velmevio.checkboard.util

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object DateUtil {
    private const val DATE_TIME = "yyyy-MM-dd HH:mm:ss"

    fun getNowDateTimeString(): String = SimpleDateFormat(DATE_TIME, Locale.CHINA).format(Date())

    // 图片便签标题用的时间
    fun getNowString(): String = SimpleDateFormat("yyyyMMddHHmmss", Locale.CHINA).format(Date())

    // a 是否早于 b，两者都是 yyyy-MM-dd HH:mm:ss
    fun isBeforeTime(a: String, b: String): Boolean {
        val format = SimpleDateFormat(DATE_TIME, Locale.CHINA)
        // Equal times give false, since before is strict.
        return format.parse(a)!!.before(format.parse(b))
    }
}
