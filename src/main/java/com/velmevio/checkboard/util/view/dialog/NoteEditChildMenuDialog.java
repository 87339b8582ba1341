/*
 * Shows the menu for an item inside a note editor: copy content, copy, set title, copy to another
 * note, and choose a colour. The first four report through CallBack and then dismiss. The colour
 * entry closes this menu, opens a CalenderColorDialog and forwards its choice to updateColor. The
 * window is docked at the bottom and is slightly narrower than the display.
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

public class NoteEditChildMenuDialog extends Dialog
{
    Context context;
    CallBack callBack;
    WindowManager windowManager;
    public NoteEditChildMenuDialog(Context context, int dialog_translucent, WindowManager windowManager)
    {
        // Uses the style id passed in by the caller.
        super(context, dialog_translucent);
        this.context = context;
        this.windowManager = windowManager;
        this.setCanceledOnTouchOutside(true);
        View popupView = LayoutInflater.from(context).inflate(R.layout.dialog_note_edit_child_menu, null);
        setContentView(popupView);
        popupView.findViewById(R.id.copy_content).setOnClickListener(v -> {
            callBack.copycontent();
            dismiss();
        });

        popupView.findViewById(R.id.copy).setOnClickListener(v -> {
            callBack.copy();
            dismiss();
        });
        popupView.findViewById(R.id.settitle).setOnClickListener(v -> {
            callBack.settitle();
            dismiss();
        });

        popupView.findViewById(R.id.copy_note).setOnClickListener(v -> {
            callBack.copytoothernote();
            dismiss();
        });
        // Dismisses first, so the colour picker takes this menu's place on screen. The picker gets
        // an empty id and type 0. Its callback is set after show, which works because the picker
        // only calls it on a swatch tap.
        popupView.findViewById(R.id.select_color).setOnClickListener(v -> {
            dismiss();
            CalenderColorDialog calenderColorDialog = new CalenderColorDialog(context,R.style.dialog_translucent,windowManager,"",0);
            calenderColorDialog.show();
            calenderColorDialog.setCallBack((colorGroup, color_position) -> {
                // The picker's index is turned into a string: the fifth swatch arrives as group
                // "1" with position "4".
                callBack.updateColor(colorGroup,color_position+"");
            });
        });
    }

    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        window.setGravity(Gravity.BOTTOM | Gravity.CENTER);
        // Subtracts 30 raw pixels from the display width; the value is not scaled for density.
        params.width = windowManager.getDefaultDisplay().getWidth() - 30;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
    }

    public interface CallBack
    {
        void copycontent();

        void copy();

        void settitle();

        void copytoothernote();

        void updateColor(String colorGroup, String color_position);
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
