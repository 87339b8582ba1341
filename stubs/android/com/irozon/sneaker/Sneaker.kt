// Stand-in for the Sneaker library (not served by Maven Central): a coloured message bar laid over
// the top of the activity for the given duration.
package com.irozon.sneaker

import android.app.Activity
import android.graphics.Color
import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView

class Sneaker private constructor(private val activity: Activity) {
    private var message = ""
    private var duration = 3000

    fun setMessage(message: String): Sneaker = apply { this.message = message }
    fun setDuration(duration: Int): Sneaker = apply { this.duration = duration }

    fun sneakError() = sneak("#E53935")
    fun sneakSuccess() = sneak("#43A047")
    fun sneakWarning() = sneak("#FB8C00")

    /**
     * A plain text bar with no icon or slide animation; the library's bars show an icon and slide
     * in and out.
     */
    private fun sneak(color: String) {
        val bar = TextView(activity)
        bar.text = message
        bar.setTextColor(Color.WHITE)
        bar.setBackgroundColor(Color.parseColor(color))
        bar.setPadding(48, 96, 48, 32)
        val parent = activity.window.decorView as ViewGroup
        parent.addView(bar, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP))
        bar.postDelayed({ parent.removeView(bar) }, duration.toLong())
    }

    companion object {
        @JvmStatic
        fun with(activity: Activity) = Sneaker(activity)
    }
}
