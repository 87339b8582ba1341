/*
 * Click listener that dismisses the given EasyPopup, whichever view was clicked.
 */
package com.velmevio.checkboard.pages

import android.view.View
import com.zyyoona7.popup.EasyPopup

internal class PopupDismissListener(private val easyPopup: EasyPopup) : View.OnClickListener {

    override fun onClick(v: View?) {
        easyPopup.dismiss()
    }
}
