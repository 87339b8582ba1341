/*
 * Builds the action menu for a single memo: change group, change colour, edit title, delete, copy,
 * cut, move to recycle, and cancel. The constructor checks the memo and its group once to decide
 * which entries appear. Each visible entry calls one CallBack method and then dismisses; cancel
 * only dismisses. The callback must be set before an entry is tapped.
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
import com.velmevio.checkboard.room.MemorandumTable;
import com.velmevio.checkboard.room.MemorandumTypeTable;

public class MemorandumPopupDialog extends Dialog
{

    Context context;
    CallBack callBack;
    WindowManager windowManager;

    public MemorandumPopupDialog(Context context, WindowManager windowManager, MemorandumTypeTable memorandumTypeTable, MemorandumTable memorandumTable)
    {
        super(context, R.style.dialog_translucent);
        this.context = context;
        this.windowManager = windowManager;
        this.setCanceledOnTouchOutside(true);
        View popupView = LayoutInflater.from(context).inflate(R.layout.memorandum_menu, null);
        setContentView(popupView);
        // The callback runs before dismiss, so it is called while the dialog is still showing.
        popupView.findViewById(R.id.memorandum_change_type).setOnClickListener(v ->
        {
            callBack.memorandum_change_type();
            dismiss();
        });
        TextView memorandum_change_color = popupView.findViewById(R.id.memorandum_change_color);
        TextView memorandum_recycle = popupView.findViewById(R.id.memorandum_recycle);
        // A memo with status 1 loses the colour entry; any other status keeps it.
        if (memorandumTable.getStatus()==1){
            memorandum_change_color.setVisibility(View.GONE);
        }
        // Compares the group name with the localized Recycle string, so the recycle entry is
        // hidden when the memo's group has that exact name in the current language. getName must
        // be non-null.
        if (memorandumTypeTable.getName().equals(context.getString(R.string.Recycle))){
            memorandum_recycle.setVisibility(View.GONE);
        }
        // Listeners are attached even to entries hidden above; a GONE view gets no taps, so these
        // fire only when the entry is shown.
        memorandum_change_color.setOnClickListener(v ->
        {
            callBack.memorandum_change_color();
            dismiss();
        });
        popupView.findViewById(R.id.memorandum_edit_title).setOnClickListener(v ->
        {
            callBack.memorandum_edit_title();
            dismiss();
        });
        popupView.findViewById(R.id.memorandum_delete).setOnClickListener(v ->
        {
            callBack.memorandum_delete();
            dismiss();
        });
        popupView.findViewById(R.id.memorandum_copy).setOnClickListener(v ->
        {
            callBack.memorandum_copy();
            dismiss();
        });
        popupView.findViewById(R.id.memorandum_cut).setOnClickListener(v ->
        {
            callBack.memorandum_cut();
            dismiss();
        });

        memorandum_recycle.setOnClickListener(v ->
        {
            callBack.memorandum_recycle();
            dismiss();
        });
        popupView.findViewById(R.id.cancle).setOnClickListener(v ->
                dismiss());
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

    /**
     * One method per menu entry. None take arguments, so the caller must already know which memo
     * the menu was opened for.
     */
    public interface CallBack
    {
        void memorandum_change_type();

        void memorandum_change_color();

        void memorandum_edit_title();

        void memorandum_delete();

        void memorandum_copy();

        void memorandum_cut();

        void memorandum_recycle();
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
