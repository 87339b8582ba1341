/*
 * Lists the memo groups other than the current one in a bottom sheet so the user can pick a target
 * group. The constructor filters the given list into title/symbol maps, binds only the titles to
 * the rows, and on a row tap passes the row index and the filtered list to CallBack.item. The
 * dialog does not dismiss itself after a pick; that is left to the caller.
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
import android.widget.ListView;
import android.widget.SimpleAdapter;

import com.velmevio.checkboard.R;
import com.velmevio.checkboard.room.MemorandumTypeTable;
import com.velmevio.checkboard.util.memorandum.MemorandumUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MemorandumTypesPopupDialog extends Dialog
{

    Context context;
    CallBack callBack;
    WindowManager windowManager;

    public MemorandumTypesPopupDialog(Context context, WindowManager windowManager, List<MemorandumTypeTable> memorandumTypesList, int position)
    {
        super(context, R.style.dialog_translucent);
        this.context = context;
        this.windowManager = windowManager;
        this.setCanceledOnTouchOutside(true);
        View popupView = LayoutInflater.from(context).inflate(R.layout.memorandum_types, null);
        setContentView(popupView);
        ListView listView = popupView.findViewById(R.id.memorandum_types_list_view);
        // Each map holds "title" and "symbol"; the adapter shows only "title", but the callback
        // receives both.
        List<Map<String, String>> data = new ArrayList<>();
        for (MemorandumTypeTable memorandumTypeTable : memorandumTypesList)
        {
            // Skips every entry named like the one at position, and any entry with sort ADD_TYPE.
            // position must be a valid index into memorandumTypesList.
            if (!memorandumTypeTable.getName().equals(memorandumTypesList.get(position).getName())
                    && memorandumTypeTable.getSort() != MemorandumUtil.ADD_TYPE)
            {
                Map<String, String> map = new HashMap<>();
                map.put("title", memorandumTypeTable.getName());
                map.put("symbol", memorandumTypeTable.getSymbol());
                data.add(map);
            }
        }
        // Rows map one to one onto data, so a row index is an index into data, not into
        // memorandumTypesList.
        SimpleAdapter notificationSimpleAdapter = new SimpleAdapter(context, data, R.layout.memorandum_type_list_view_item, new String[]{
                "title"
        }, new int[]{
                R.id.memorandum_type_list_view_item_title
        });
        listView.setAdapter(notificationSimpleAdapter);
        // position1 indexes the filtered list. With groups A, B and C and position 1, data holds A
        // and C; tapping the second row gives position1 = 1, which is C, at index 2 in the
        // original list. callBack must be set before a row is tapped.
        listView.setOnItemClickListener((parent, view, position1, id) -> callBack.item(position1, data));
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
        void item(int position, List<Map<String, String>> data);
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
