/*
 * Starts the ad SDK with a context and hands out its ad manager.
 */
package com.velmevio.checkboard.util

import android.content.Context
import com.bytedance.sdk.openadsdk.TTAdManager
import com.bytedance.sdk.openadsdk.TTAdSdk

/**
 * 穿山甲广告 SDK 的初始化与获取
 */
object TTAdManagerHolder {
    fun init(context: Context) {
        TTAdSdk.init(context)
    }

    fun get(): TTAdManager = TTAdSdk.getAdManager()
}
