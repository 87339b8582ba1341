// Stand-in for the Umeng analytics SDK's setup (a service that is not rebuilt): it records nothing.
package com.umeng.commonsdk

import android.content.Context

object UMConfigure {
    const val DEVICE_TYPE_PHONE = 1

    @JvmStatic
    fun init(context: Context, deviceType: Int, pushSecret: String) {}
}
