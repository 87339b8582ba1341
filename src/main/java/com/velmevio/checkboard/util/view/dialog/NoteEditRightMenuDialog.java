/*
 * Shows the note editor's side menu: toggle an image, save the image, copy all, and copy all with
 * style. The image entry's label depends on whether the note already has an image, but it always
 * calls the same CallBack.image method, so the caller decides whether to add or remove. Each entry
 * dismisses after its callback runs.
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
import android.widget.TextView;

import com.velmevio.checkboard.R;

public class NoteEditRightMenuDialog extends Dialog
{
    Context context;
    CallBack callBack;
    WindowManager windowManager;

    TextView image;
    public NoteEditRightMenuDialog(Context context, int dialog_translucent, WindowManager windowManager, boolean isHasImage)
    {
        super(context, dialog_translucent);
        this.context = context;
        this.windowManager = windowManager;
        this.setCanceledOnTouchOutside(true);
        View popupView = LayoutInflater.from(context).inflate(R.layout.dialog_noteedit_detail_item1, null);
        setContentView(popupView);
        image = popupView.findViewById(R.id.addimage);
        // Picks one of two fixed literal labels from isHasImage. The label is set only once, here,
        // so it does not change while the dialog stays open.
        if (isHasImage){
            image.setText("取消图片");
        }else {
            image.setText("插入图片");
        }
        // The callback must be set before the tap; it runs before dismiss.
        image.setOnClickListener(v -> {
            callBack.image();
            dismiss();
        });
        popupView.findViewById(R.id.save_image).setOnClickListener(v -> {
            callBack.saveimage();
            dismiss();
        });
        popupView.findViewById(R.id.copyall).setOnClickListener(v -> {
            callBack.copyall();
            dismiss();
        });
        popupView.findViewById(R.id.copyallstyle).setOnClickListener(v -> {
            callBack.copyllstyle();
            dismiss();
        });
    }

    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        window.setGravity(Gravity.BOTTOM | Gravity.CENTER);
        // Bottom-centred, 30 raw pixels narrower than the display, with the height taken from the
        // content.
        params.width = windowManager.getDefaultDisplay().getWidth() -30;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
    }

    public interface CallBack
    {
        void image();

        void saveimage();

        void copyall();

        void copyllstyle();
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
