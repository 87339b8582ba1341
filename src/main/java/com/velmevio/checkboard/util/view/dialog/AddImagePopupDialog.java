/*
 * Shows a bottom-anchored, full-width menu with two actions and a cancel entry, reports the chosen
 * action through the CallBack, then closes. The caller builds the dialog, calls setCallBack and
 * then shows it; the constructor does the layout and click wiring, and onCreate sizes the window.
 */
package com.velmevio.checkboard.util.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.velmevio.checkboard.R;

public class AddImagePopupDialog extends Dialog
{

    Context context;
    CallBack callBack;
    WindowManager windowManager;

    public AddImagePopupDialog(Context context, WindowManager windowManager)
    {
        super(context, R.style.dialog_translucent);
        this.context = context;
        this.windowManager = windowManager;
        this.setCanceledOnTouchOutside(true);
        View popupView = LayoutInflater.from(context).inflate(R.layout.add_image_menu, null);
        setContentView(popupView);
        // Each action calls the callback first and dismisses after, so the callback runs while the
        // dialog is still showing; callBack must already be set or the tap throws.
        popupView.findViewById(R.id.camera).setOnClickListener(v ->
        {
            callBack.camera();
            dismiss();
        });
        popupView.findViewById(R.id.prcture).setOnClickListener(v ->
        {
            callBack.picture();
            dismiss();
        });
        // Cancel closes without touching the callback.
        popupView.findViewById(R.id.cancle).setOnClickListener(v ->
                dismiss());
    }

    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // Docks the window to the bottom edge and stretches it to the full display width in
        // pixels, letting the height follow the content.
        window.setGravity(Gravity.BOTTOM | Gravity.CENTER);
        params.width = windowManager.getDefaultDisplay().getWidth();
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
    }

    /**
     * The two actions the menu can report; neither carries data, so the caller keeps its own
     * context.
     */
    public interface CallBack
    {
        void camera();

        void picture();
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
