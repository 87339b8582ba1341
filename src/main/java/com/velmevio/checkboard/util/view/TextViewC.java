/*
 * TextView that stores an integer index, 0 until setIndex is called; the view only keeps and
 * returns it and never reads it itself.
 */
package com.velmevio.checkboard.util.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * 记住所在清单行序号的 TextView
 */
public class TextViewC extends AppCompatTextView
{
    private int index;

    public TextViewC(Context context, AttributeSet attrs)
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
