// Stand-in for the EasyPopup library (not served by Maven Central): a PopupWindow built from a
// layout, optionally dimming the window behind it.
package com.zyyoona7.popup

import android.app.Activity
import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow

class EasyPopup private constructor() {
    private val window = PopupWindow()
    private lateinit var context: Context
    private var dim = false
    private var dimValue = 0.7f

    fun setContentView(context: Context, layoutId: Int): EasyPopup = apply {
        this.context = context
        window.contentView = LayoutInflater.from(context).inflate(layoutId, null)
    }

    fun setFocusAndOutsideEnable(enable: Boolean): EasyPopup = apply {
        window.isFocusable = enable
        window.isOutsideTouchable = enable
        window.setBackgroundDrawable(ColorDrawable(0))
    }

    fun setWidth(width: Int): EasyPopup = apply { window.width = width }
    fun setBackgroundDimEnable(enable: Boolean): EasyPopup = apply { dim = enable }
    fun setDimValue(value: Float): EasyPopup = apply { dimValue = value }

    fun apply(): EasyPopup = apply {
        window.height = ViewGroup.LayoutParams.WRAP_CONTENT
        window.setOnDismissListener { setDim(1f) }
    }

    /** vertGravity 4 puts the popup above the anchor; other values below it. */
    fun showAtAnchorView(anchor: View, vertGravity: Int, horizGravity: Int) {
        val content = window.contentView
        content.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
        val y = if (vertGravity == 4) -(anchor.height + content.measuredHeight) else 0
        // In this stub horizGravity is ignored and the x offset stays 0, so the popup keeps the
        // anchor's left edge, unlike EasyPopup, which places it horizontally by that gravity.
        window.showAsDropDown(anchor, 0, y)
        if (dim) setDim(dimValue)
    }

    private fun setDim(alpha: Float) {
        val activity = context as? Activity ?: return
        val params = activity.window.attributes
        params.alpha = alpha
        activity.window.attributes = params
    }

    fun <T : View> findViewById(id: Int): T = window.contentView.findViewById(id)

    fun dismiss() = window.dismiss()

    companion object {
        @JvmStatic
        fun create() = EasyPopup()
    }
}
