/*
 * Converts between dp and pixels with the display density of the given context.
 */
package com.velmevio.checkboard.util

import android.content.Context

object ScreenUtil {
    /**
     * Adding 0.5 before truncation rounds to nearest: 10 dp at density 2.75 is 27.5 + 0.5, so 28
     * px.
     */
    fun dip2px(context: Context, dp: Float): Int = (dp * context.resources.displayMetrics.density + 0.5f).toInt()

    fun getScreenWidth(context: Context): Int = context.resources.displayMetrics.widthPixels

    fun getScreenWidthDp(context: Context): Float =
        context.resources.displayMetrics.widthPixels / context.resources.displayMetrics.density

    // 屏幕高度，单位 dp
    fun getHeight(context: Context): Float =
        context.resources.displayMetrics.heightPixels / context.resources.displayMetrics.density
}
