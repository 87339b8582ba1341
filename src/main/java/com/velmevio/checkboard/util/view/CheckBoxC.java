/*
 * Checkbox that stores an integer index, 0 until setIndex is called; the view only keeps and
 * returns it and never reads it itself.
 */
package com.velmevio.checkboard.util.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatCheckBox;

/**
 * 记住所在清单行序号的 CheckBox
 */
public class CheckBoxC extends AppCompatCheckBox
{
    private int index;

    public CheckBoxC(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    public int getIndex()
    {
        return index;
    }

    public void setIndex(int index)
    {
        this.index = index;
    }
}
