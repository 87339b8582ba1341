// Stand-in for the Umeng analytics SDK's page tracking (a service that is not rebuilt): it records
// nothing.
package com.umeng.analytics

import android.content.Context

object MobclickAgent {
    @JvmStatic
    fun onResume(context: Context) {}

    @JvmStatic
    fun onPause(context: Context) {}
}
