/*
 * Handles a tap on a row's menu control: it records the row's text on the activity, marks the note
 * as edited and opens the child menu dialog with a ChildMenuCallBack bound to this listener.
 */
package com.velmevio.checkboard.pages

import android.view.View
import android.widget.LinearLayout
import com.velmevio.checkboard.R
import com.velmevio.checkboard.util.view.EditTextC
import com.velmevio.checkboard.util.view.SwipeLinearLayout
import com.velmevio.checkboard.util.view.TextViewC
import com.velmevio.checkboard.util.view.dialog.NoteEditChildMenuDialog
import java.util.Objects

internal class ListItemClickListener(
    val activity: MemorandumEditActivity,
    private val swipeLayout: SwipeLinearLayout,
    val more: TextViewC,
    val edit: EditTextC
) : View.OnClickListener {

    override fun onClick(v: View?) {
        swipeLayout.scrollAuto(1)
        activity.isEdit = true
        // more.index must be a valid child position in note_edit_list, or getChildAt returns null
        // and the lookup throws.
        val holder =
            activity.findViewById<LinearLayout>(R.id.note_edit_list).getChildAt(more.index)
                .findViewById<EditTextC>(R.id.et_edit_text)
        // Set before the dialog opens because the copy and title actions in ChildMenuCallBack read
        // it.
        activity.copymessage = Objects.requireNonNull(holder.text).toString()
        val childMenuDialog = NoteEditChildMenuDialog(
            activity,
            R.style.dialog_translucent,
            activity.windowManager
        )
        childMenuDialog.show()
        //接口回调
        childMenuDialog.setCallBack(ChildMenuCallBack(this))
    }
}
