/*
 * Offers six colour swatches and reports the tapped one as a group flag plus its index, then
 * closes. Each swatch listener calls save with its index, 0 to 5; save derives the group, hands
 * both values to the CallBack and dismisses. The callback must be set before a swatch is tapped.
 * onCreate docks the window at the bottom at full display width.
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
import com.velmevio.checkboard.util.view.EditTextC;

public class CalenderColorDialog extends Dialog
{
    Context context;
    CallBack callBack;
    WindowManager windowManager;

    EditTextC content;
    View view;

    TextView color1_tv;
    TextView color2_tv;
    TextView color3_tv;
    TextView color4_tv;
    TextView color5_tv;
    TextView color6_tv;


    int [] colors = {R.color.b1,R.color.b2,R.color.b3,R.color.b4,R.color.b5,R.color.b5};

    int type = 0;
    private String color_position_f = "0";// 前三种颜色为0，其余为1

    String schID_str;




    public CalenderColorDialog(Context context,int dialog_translucent, WindowManager windowManager,String schID_str,int type)
    {
        super(context, R.style.dialog_translucent);
        this.context = context;
        this.windowManager = windowManager;
        setCanceledOnTouchOutside(true);
        view = LayoutInflater.from(context).inflate(R.layout.calender_check_color, null);
        setContentView(view);
        this.schID_str = schID_str;
        this.type = type;
        color1_tv = view.findViewById(R.id.color1_tv);
        color2_tv = view.findViewById(R.id.color2_tv);
        color3_tv = view.findViewById(R.id.color3_tv);
        color4_tv = view.findViewById(R.id.color4_tv);
        color5_tv = view.findViewById(R.id.color5_tv);
        color6_tv = view.findViewById(R.id.color6_tv);
        // Swatch indices follow the order color1_tv to color6_tv, and the index is what the
        // callback receives, so reordering these listeners changes what callers get for each
        // swatch.
        color1_tv.setOnClickListener(v -> {
            save(0);
        });

        color2_tv.setOnClickListener(v -> {
            save(1);
        });

        color3_tv.setOnClickListener(v -> {
            save(2);
        });

        color4_tv.setOnClickListener(v -> {
            save(3);
        });

        color5_tv.setOnClickListener(v -> {
            save(4);
        });

        color6_tv.setOnClickListener(v -> {
            save(5);
        });

    }

    /**
     * Splits the indices after 2: indices 0 to 2 give group "0" and 3 to 5 give group "1". For the
     * fifth swatch i is 4, so the callback gets ("1", 4); for the third swatch it gets ("0", 2).
     * The index is passed unchanged, not counted from the start of its group.
     */
    private void save(int i) {
        if (i > 2) {
            color_position_f = "1";
        } else {
            color_position_f = "0";
        }
        // The group is written to the field before the call, so color_position_f holds the group
        // of the last swatch picked.
        callBack.colorSelected(color_position_f,i);

        dismiss();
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
        /**
         * colorGroup is "0" or "1"; color_position is the absolute swatch index, 0 to 5.
         */
        void colorSelected(String colorGroup,Integer color_position);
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
