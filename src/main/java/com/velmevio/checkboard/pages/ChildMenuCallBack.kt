/*
 * Carries out the choices of the per-row menu dialog, acting on listener.activity and on the row
 * text that ListItemClickListener stores in copymessage before the dialog opens. The copy, title
 * and other-memo actions all read that field, so it must be set first. updateColor instead uses
 * the row index and edit view held by the listener.
 */
package com.velmevio.checkboard.pages

import android.app.AlertDialog
import android.content.ClipboardManager
import android.content.Context.CLIPBOARD_SERVICE
import android.widget.Toast
import com.velmevio.checkboard.R
import com.velmevio.checkboard.util.memorandum.MemorandumUtil
import com.velmevio.checkboard.util.view.EditTextC
import com.velmevio.checkboard.util.view.dialog.NoteEditChildMenuDialog
import es.dmoral.toasty.Toasty

internal class ChildMenuCallBack(private val listener: ListItemClickListener) :
    NoteEditChildMenuDialog.CallBack {
    override fun copytoothernote() {
        // Offers every other stored memo by its title; the picked one gets the row text as its last row.
        val db = listener.activity.db()
        val memos = db.memorandumDao().getTypeSyncAllMemorandums().filter { it.symbol != listener.activity.symbol }
        // The index which points into memos, since the titles array is built from memos in the
        // same order.
        AlertDialog.Builder(listener.activity).setItems(memos.map { it.title }.toTypedArray()) { _, which ->
            val rows = db.memorandumChildDao().childSyncAll().filter { it.titleSymbol == memos[which].symbol }
            // The new row goes after the target's last row: sorts 0, 1 and 4 give 5, and a memo
            // with no rows gets 0.
            val sort = (rows.maxOfOrNull { it.sort } ?: -1) + 1
            db.memorandumChildDao().insert(MemorandumUtil.createMemorandumChild(memos[which].symbol, sort, listener.activity.copymessage))
            Toasty.success(listener.activity, listener.activity.getString(R.string.copyed), Toast.LENGTH_SHORT).show()
        }.show()
    }

    override fun settitle() {
        // Replaces the whole title field text with the row's text.
        listener.activity.findViewById<EditTextC>(R.id.note_edit_view).setText(listener.activity.copymessage)
    }

    override fun updateColor(color_position_f: String, color_position: String) {
        // color_position must parse as an Int, or toInt throws NumberFormatException after the
        // list entry has already been changed.
        listener.activity.lists[listener.more.index].backgroundColor = color_position
        listener.activity.setContentColors(listener.edit, color_position.toInt())
    }

    override fun copycontent() {
        val cmb = listener.activity.getSystemService(CLIPBOARD_SERVICE) as ClipboardManager
        cmb.setText(listener.activity.copymessage)
        Toasty.success(
            listener.activity,
            listener.activity.getString(R.string.copyed),
            Toast.LENGTH_SHORT
        ).show()
    }

    override fun copy() {
        val cmb = listener.activity.getSystemService(CLIPBOARD_SERVICE) as ClipboardManager
        cmb.setText(listener.activity.copymessage)
        // Unlike copycontent this shows no toast, and the clipboard is filled before pasteItem is
        // called.
        listener.activity.pasteItem()
    }

}
