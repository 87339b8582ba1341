/*
 * Builds the action menu for one memo group and picks the entries to show from the group's name
 * and its child list. A group whose name equals a fixed literal offers only clear-all. Any other
 * group offers expand, edit and child sort, plus delete when it holds no children. Each entry
 * calls its CallBack method and then dismisses; cancel only dismisses. The callback must be set
 * before an entry is tapped.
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
import com.velmevio.checkboard.room.MemorandumTypeTable;

public class MemorandumTypeDialog extends Dialog
{

    Context context;
    CallBack callBack;
    WindowManager windowManager;

    public MemorandumTypeDialog(Context context, WindowManager windowManager, MemorandumTypeTable memorandumTypeTable)
    {
        super(context, R.style.dialog_translucent);
        this.context = context;
        this.windowManager = windowManager;
        this.setCanceledOnTouchOutside(true);
        View popupView = LayoutInflater.from(context).inflate(R.layout.memorandum_type_menu, null);
        setContentView(popupView);
        TextView memorandum_type_delete = popupView.findViewById(R.id.memorandum_type_delete);
        TextView memorandum_type_expand = popupView.findViewById(R.id.memorandum_type_expand);
        TextView memorandum_type_clear_all = popupView.findViewById(R.id.memorandum_type_clear_all);
        TextView memorandum_type_edit = popupView.findViewById(R.id.memorandum_type_edit);
        TextView memorandum_type_child_sort = popupView.findViewById(R.id.memorandum_type_child_sort);

        // An exact, case-sensitive match against the literal in the source, independent of the
        // device language; only this branch shows clear-all.
        if (memorandumTypeTable.getName().equals("回收站"))
        {
            memorandum_type_delete.setVisibility(View.GONE);
            memorandum_type_expand.setVisibility(View.GONE);
            memorandum_type_edit.setVisibility(View.GONE);
            memorandum_type_child_sort.setVisibility(View.GONE);
            memorandum_type_clear_all.setVisibility(View.VISIBLE);
        } else
        {
            memorandum_type_expand.setVisibility(View.VISIBLE);
            memorandum_type_edit.setVisibility(View.VISIBLE);
            memorandum_type_child_sort.setVisibility(View.VISIBLE);
            memorandum_type_clear_all.setVisibility(View.GONE);
            // Delete is offered only for an empty group: with three children the entry is GONE,
            // and with zero it is VISIBLE. getList must return a non-null list.
            if (memorandumTypeTable.getList().size() > 0){
                memorandum_type_delete.setVisibility(View.GONE);
            }else {
                memorandum_type_delete.setVisibility(View.VISIBLE);
            }
        }
        // Listeners are attached whatever the visibility; GONE entries receive no taps, so each
        // callback fires only from an entry the branch above left visible.
        memorandum_type_delete.setOnClickListener(v ->
        {
            callBack.memorandum_type_delete();
            dismiss();
        });
        memorandum_type_expand.setOnClickListener(v ->
        {
            callBack.memorandum_type_expand();
            dismiss();
        });
        // Finds the edit and sort views again by id; they are the same views as the locals above,
        // so the visibility set earlier still applies.
        popupView.findViewById(R.id.memorandum_type_edit).setOnClickListener(v ->
        {
            callBack.memorandum_type_edit();
            dismiss();
        });

        popupView.findViewById(R.id.memorandum_type_child_sort).setOnClickListener(v ->
        {
            callBack.memorandum_type_child_sort();
            dismiss();
        });
        memorandum_type_clear_all.setOnClickListener(v ->
        {
            callBack.memorandum_type_clear_all();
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
     * The methods take no arguments, so the caller keeps track of the group the menu was opened
     * for.
     */
    public interface CallBack
    {
        void memorandum_type_delete();

        void memorandum_type_expand();

        void memorandum_type_edit();

        void memorandum_type_clear_all();

        void memorandum_type_child_sort();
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
