// Stand-in for SharpView's SharpRelativeLayout (not served by Maven Central): a RelativeLayout whose
// background is a rounded rectangle set through its renderProxy.
package com.zhaoxing.view.sharpview

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.widget.RelativeLayout

class SharpRelativeLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    RelativeLayout(context, attrs) {

    private val shape = GradientDrawable()
    val renderProxy = RenderProxy()

    init {
        background = shape
    }

    inner class RenderProxy {
        var radius: Float = 0f
            set(value) {
                field = value
                shape.cornerRadius = value
            }

        fun setBackgroundColor(color: Int) = shape.setColor(color)
    }
}
