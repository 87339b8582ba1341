/*
 * Opens the note's right-hand menu dialog on click, passing whether a header image is set, and
 * attaches a RightMenuCallBack so each choice acts on this activity.
 */
package com.velmevio.checkboard.pages

import android.view.View
import com.velmevio.checkboard.R
import com.velmevio.checkboard.util.view.dialog.NoteEditRightMenuDialog

internal class RightMenuClickListener(val activity: MemorandumEditActivity) :
    View.OnClickListener {
    override fun onClick(p0: View?) {
        val rightMenu = NoteEditRightMenuDialog(
            activity, R.style.dialog_translucent, activity.windowManager,
            activity.headerImageFlag
        )
        rightMenu.show()
        //接口回调
        rightMenu.setCallBack(RightMenuCallBack(this))
    }

}
