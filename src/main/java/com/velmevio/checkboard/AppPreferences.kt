/*
 * Wraps a Tray preferences module named memorandum at version 1 and defines the string keys that
 * callers pass to its getters and setters; syncServer reads one of them with a fallback.
 */
package com.velmevio.checkboard

import android.content.Context
import net.grandcentrix.tray.TrayPreferences

/**
 * 功能描述: 分布式存储 数据
 */
class AppPreferences(context: Context) : TrayPreferences(context, "memorandum", 1) {
    companion object{
        val KEY_IS_FIRST_LAUNCH = "first_launch"
        val SPAN_COUNT = "span_count"
        val PASTE_ID = "paste_id"
        val USERJSON = "USERJSON"
        val USERID = "USERID"
        val MAC= "MAC"
        val SYNC_SERVER = "SYNC_SERVER"
    }

    // 同步服务器地址，未设置时用默认地址
    fun syncServer(): String = getString(SYNC_SERVER, "http://203.0.113.10:8081")
}
