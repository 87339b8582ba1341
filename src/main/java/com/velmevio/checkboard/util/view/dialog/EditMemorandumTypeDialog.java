/*
 * Renames a memo group in a bottom sheet. The field starts with the group's current name, the
 * keyboard comes up after a delay, and the keyboard's done action passes the trimmed name to
 * CallBack.save and closes the dialog. An empty name shows a warning and keeps the dialog open. No
 * touch handler is overridden, so a touch outside cancels through the base dialog without saving.
 */
package com.velmevio.checkboard.util.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.velmevio.checkboard.R;
import com.velmevio.checkboard.room.MemorandumTypeTable;

import es.dmoral.toasty.Toasty;

public class EditMemorandumTypeDialog extends Dialog
{

    Context context;
    CallBack callBack;
    WindowManager windowManager;

    public EditMemorandumTypeDialog(Context context, WindowManager windowManager, MemorandumTypeTable memorandumTypeTable)
    {
        super(context, R.style.dialog_translucent);
        this.context = context;
        this.windowManager = windowManager;
        this.setCanceledOnTouchOutside(true);
        View popupView = LayoutInflater.from(context).inflate(R.layout.add_memorandum_type, null);
        setContentView(popupView);
        EditText edit_text_memorandum_type = popupView.findViewById(R.id.edit_text_memorandum_type);
        edit_text_memorandum_type.setText(memorandumTypeTable.getName());
        edit_text_memorandum_type.setSelection(memorandumTypeTable.getName().length());
        // The keyboard service is looked up here rather than passed in, and both lambdas below
        // capture this local.
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Delayed by 300 ms so that focus and the keyboard are requested after the dialog is on
        // screen, not during construction.
        new Handler().postDelayed(() ->
        {
            edit_text_memorandum_type.setFocusable(true);
            edit_text_memorandum_type.setFocusableInTouchMode(true);
            edit_text_memorandum_type.requestFocus();
            imm.showSoftInput(edit_text_memorandum_type, 0);
        }, 300);
        edit_text_memorandum_type.setOnEditorActionListener((v, actionId, event) ->
        {
            if (actionId == EditorInfo.IME_ACTION_DONE || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENVELOPE))
            {
                // Trimmed first, so whitespace-only input is rejected like empty input. On success
                // the callback runs before the keyboard is hidden and the dialog dismissed.
                String name = edit_text_memorandum_type.getText().toString().trim();
                if (!name.isEmpty())
                {
                    callBack.save(name);
                    imm.hideSoftInputFromWindow(edit_text_memorandum_type.getWindowToken(), 0);
                    dismiss();
                } else
                {
                    Toasty.warning(context, context.getString(R.string.group_name_is_not_null)).show();
                }
                // Returns true for the done action even when the name was empty, so TextView's
                // default done handling, which would hide the keyboard, does not run and the user
                // can correct the name.
                return true;
            }
            return false;
        });
    }

    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // Bottom-centred at full display width in pixels, with the height taken from the content.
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
