/*
 * Edits a memo's title in a bottom sheet and returns the trimmed, non-empty text through
 * CallBack.save. The field is prefilled with the current title, the cursor sits at its end, and
 * the keyboard is raised after a short delay. save runs either from the keyboard's done action or
 * from a touch outside the window; an empty title keeps the dialog open with a warning instead of
 * closing it. The InputMethodManager passed in is kept so save can hide the keyboard before
 * dismissing.
 */
package com.velmevio.checkboard.util.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.velmevio.checkboard.R;
import com.velmevio.checkboard.room.MemorandumTable;

import es.dmoral.toasty.Toasty;

public class EditMemorandumTitleDialog extends Dialog
{

    Context context;
    CallBack callBack;
    WindowManager windowManager;
    InputMethodManager imm;

    EditText edit_text_memorandum_type;

    public EditMemorandumTitleDialog(Context context, WindowManager windowManager, MemorandumTable memorandumTable, InputMethodManager imm)
    {
        super(context, R.style.dialog_translucent);
        this.context = context;
        this.windowManager = windowManager;
        this.imm = imm;
        this.setCanceledOnTouchOutside(true);
        View popupView = LayoutInflater.from(context).inflate(R.layout.add_memorandum_type, null);
        setContentView(popupView);
        edit_text_memorandum_type = popupView.findViewById(R.id.edit_text_memorandum_type);
        edit_text_memorandum_type.setText(memorandumTable.getTitle());
        // Puts the cursor after the last character; the memo's title must be non-null here.
        edit_text_memorandum_type.setSelection(memorandumTable.getTitle().length());
        edit_text_memorandum_type.setHint(context.getString(R.string.memo_title));
        // Focus and the keyboard are requested 300 ms later on a Handler bound to the constructing
        // thread's looper, so the request comes after the dialog has been shown rather than during
        // construction.
        new Handler().postDelayed(() ->
        {
            edit_text_memorandum_type.setFocusable(true);
            edit_text_memorandum_type.setFocusableInTouchMode(true);
            edit_text_memorandum_type.requestFocus();
            imm.showSoftInput(edit_text_memorandum_type, 0);
        }, 300);
        edit_text_memorandum_type.setOnEditorActionListener((v, actionId, event) ->
        {
            // Done, or a key event carrying KEYCODE_ENVELOPE, triggers save. Returning true marks
            // the action handled; false lets other actions through to the default handling.
            if (actionId == EditorInfo.IME_ACTION_DONE || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENVELOPE))
            {
                save();
                return true;
            }
            return false;
        });
    }

    /**
     * Trims before checking, so a title of only spaces counts as empty and shows the warning toast
     * instead of closing. On success the callback gets the trimmed text, and only then is the
     * keyboard hidden and the dialog dismissed.
     */
    private void save()
    {
        String name = edit_text_memorandum_type.getText().toString().trim();
        if (!name.isEmpty())
        {
            callBack.save(name);
            imm.hideSoftInputFromWindow(edit_text_memorandum_type.getWindowToken(), 0);
            dismiss();
        } else
        {
            Toasty.warning(context, context.getString(R.string.title_is_not_null)).show();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event)
    {
        // An outside touch saves instead of cancelling. super.onTouchEvent is skipped for these
        // touches, so the base dialog's cancel-on-outside handling never runs, and the dialog
        // closes only when save accepts the text.
        if (isOutOfBounds(getContext(), event))
        {
            save();
            return false;
        }
        return super.onTouchEvent(event);
    }

    /**
     * Touch coordinates are relative to the window, so the decor view's size is the box, and the
     * scaled window touch slop widens it on every side. With a width of 1080 and a slop of 16, x =
     * 1096 still counts as inside and x = 1097 counts as outside.
     */
    private boolean isOutOfBounds(Context context, MotionEvent event)
    {
        final int x = (int) event.getX();
        final int y = (int) event.getY();
        final int slop = ViewConfiguration.get(context).getScaledWindowTouchSlop();
        final View decorView = getWindow().getDecorView();
        return x < -slop || y < -slop || x > (decorView.getWidth() + slop) || y > (decorView.getHeight() + slop);
    }

    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        window.setGravity(Gravity.BOTTOM | Gravity.CENTER);
        params.width = windowManager.getDefaultDisplay().getWidth();
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
    }

    public interface CallBack
    {
        void save(String name);
    }

    public CallBack getCallBack()
    {
        return callBack;
    }

    public void setCallBack(CallBack callBack)
    {
        this.callBack = callBack;
    }
}
