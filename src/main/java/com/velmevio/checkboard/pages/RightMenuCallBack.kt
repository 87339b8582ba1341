/*
 * Carries out the choices of the note's right-hand menu dialog against the edit activity held by
 * RightMenuClickListener. The image choice toggles the header image: it removes the image if one
 * is present, or opens the add-image popup once the camera and storage permission groups are held.
 * Saving an image hands the rows, style, title and photo path to QDLongImageSaveActivity. The two
 * copy choices build a text from the title and rows and put it on the clipboard, showing a warning
 * toast instead only when nothing was appended.
 */
package com.velmevio.checkboard.pages

import android.content.ClipboardManager
import android.content.Context.CLIPBOARD_SERVICE
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.Toast
import com.velmevio.checkboard.R
import com.velmevio.checkboard.util.view.EditTextC
import com.velmevio.checkboard.util.view.dialog.NoteEditRightMenuDialog
import com.yanzhenjie.permission.AndPermission
import com.yanzhenjie.permission.runtime.Permission
import es.dmoral.toasty.Toasty
import java.io.Serializable
import java.util.Objects

internal class RightMenuCallBack(private val listener: RightMenuClickListener) :
    NoteEditRightMenuDialog.CallBack {
    override fun image() {
        // Removing restores the divider line and clears photoPath, so a later save sends an empty
        // path.
        if (listener.activity.headerImageFlag) {//移除
            val imageView = listener.activity.findViewById<ImageView>(R.id.header_image)
            imageView.visibility = View.GONE
            listener.activity.headerImageFlag = false
            listener.activity.findViewById<View>(R.id.image_line).visibility = View.VISIBLE
            listener.activity.photoPath = ""
        } else {
            if (AndPermission.hasPermissions(
                    listener.activity,
                    Permission.Group.CAMERA,
                    Permission.Group.STORAGE
                )
            ) {
                listener.activity.showAddImagePopup()
            } else {
                // Without both groups it asks for them; ImageRationale continues the request at
                // once, and the popup opens only on grant.
                AndPermission.with(listener.activity)
                    .runtime()
                    .permission(Permission.Group.CAMERA, Permission.Group.STORAGE)
                    .rationale(ImageRationale)
                    .onGranted {
                        listener.activity.showAddImagePopup()
                    }
                    .onDenied {
                        Toasty.warning(
                            listener.activity,
                            listener.activity.getString(R.string.miss_permission),
                            Toast.LENGTH_SHORT,
                            true
                        ).show()
                    }
                    .start()
            }
        }
    }

    override fun saveimage() {
        val intent = Intent(listener.activity, QDLongImageSaveActivity::class.java)
        val bundle = Bundle()
        // The cast throws ClassCastException if lists is not Serializable; the bundle is merged
        // into the intent's extras below.
        bundle.putSerializable("list", listener.activity.lists as Serializable)
        // The receiving activity must read the style under the exact key "stylee".
        intent.putExtra("stylee", listener.activity.style)
        intent.putExtra(
            "title",
            listener.activity.findViewById<EditTextC>(R.id.note_edit_view).text.toString()
        )
        intent.putExtra("imagePath", listener.activity.photoPath)
        intent.putExtras(bundle)
        listener.activity.startActivity(intent)
    }

    override fun copyall() {
        val stringBuilder = StringBuilder()
        // The title goes first, wrapped in double asterisks, and requireNonNull throws if the
        // field's text is null. Example: title "Trip" and rows "a", "b" give "**Trip**\n\na\n\nb".
        if (Objects.requireNonNull(listener.activity.findViewById<EditTextC>(R.id.note_edit_view).text).toString().length != 0) {
            stringBuilder.append("**")
            stringBuilder.append(Objects.requireNonNull(listener.activity.findViewById<EditTextC>(R.id.note_edit_view).text).toString())
            stringBuilder.append("**")
        }
        // Each row adds a blank line before its text, so even a row with empty text makes the
        // result non-empty; the warning shows only for an empty title and no rows.
        for ((_, _, changeText) in listener.activity.lists) {
            stringBuilder.append("\n\n")
            stringBuilder.append(changeText)
        }
        if (stringBuilder.isEmpty()) {
            Toasty.warning(listener.activity, listener.activity.getString(R.string.content_is_null_not_copy)).show()
        } else {
            val cmb = listener.activity.getSystemService(CLIPBOARD_SERVICE) as ClipboardManager
            cmb.text = stringBuilder.toString()
            Toasty.success(listener.activity, listener.activity.getString(R.string.copyed)).show()
        }
    }

    override fun copyllstyle() {
        val stringBuilder = StringBuilder()
        if (Objects.requireNonNull(listener.activity.findViewById<EditTextC>(R.id.note_edit_view).text).toString().length != 0) {
            stringBuilder.append("**")
            stringBuilder.append(Objects.requireNonNull(listener.activity.findViewById<EditTextC>(R.id.note_edit_view).text).toString())
            stringBuilder.append("**")
        }
        // Unlike copyall this reads each item's content field. A style outside 0 to 4 appends
        // nothing for any row, so with an empty title the warning shows.
        for ((position, changeText) in listener.activity.lists.map { it.content }.withIndex()) {
            // style 0 adds a box, 1 a bullet, 2 the position from 1 and a dot, as the screen
            // labels it (the first item "milk" gives "\n\n1.milk"), and 3 and 4 plain text.
            when (listener.activity.style) {
                0 -> {
                    stringBuilder.append("\n\n" + "□ ").append(changeText)
                }
                1 -> {
                    stringBuilder.append("\n\n" + "• ").append(changeText)
                }
                2 -> {
                    stringBuilder.append("\n\n").append(position + 1).append(".").append(changeText)
                }
                3, 4 -> {
                    stringBuilder.append("\n\n").append(changeText)
                }
            }
        }
        if (stringBuilder.isEmpty()) {
            Toasty.warning(listener.activity, listener.activity.getString(R.string.content_is_null_not_copy)).show()
        } else {
            val cmb = listener.activity.getSystemService(CLIPBOARD_SERVICE) as ClipboardManager
            cmb.text = stringBuilder.toString()
            Toasty.success(listener.activity, listener.activity.getString(R.string.copyed)).show()
        }
    }

}
