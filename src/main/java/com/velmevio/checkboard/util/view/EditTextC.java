/*
 * Row text field that reports to a listener, tagged with the index its owner stored. Once a
 * listener is set, Enter cuts the text after the cursor and passes it with index + 1, and
 * Backspace at the very start passes the whole text with the row's own index. Each text change
 * reports whether the field is now non-empty.
 */
package com.velmevio.checkboard.util.view;

import android.content.Context;
import android.text.Editable;
import android.util.AttributeSet;
import android.view.KeyEvent;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * 清单行的输入框：回车把光标后的文字拆成下一行，行首退格把本行交给上一行
 */
public class EditTextC extends AppCompatEditText
{
    private int index;
    private EdittextCoutomListener listener;

    public EditTextC(Context context, AttributeSet attrs)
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

    public void setEdittextCoutomListener(EdittextCoutomListener listener)
    {
        this.listener = listener;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        Editable text = getText();
        if (listener != null && text != null)
        {
            // With a selection, text from its start onward goes to the new row.
            int cursor = getSelectionStart();
            if (keyCode == KeyEvent.KEYCODE_ENTER)
            {
                String after = text.subSequence(cursor, text.length()).toString();
                text.delete(cursor, text.length());
                listener.enter(index + 1, after);
                // Consumed so the field's default Enter handling does not also run.
                return true;
            }
            // Both selection ends must be 0, so Backspace over a selection starting at 0 deletes
            // as usual.
            if (keyCode == KeyEvent.KEYCODE_DEL && cursor == 0 && getSelectionEnd() == 0)
            {
                listener.delete(index, text.toString());
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter)
    {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        if (listener != null)
        {
            listener.textchange(index, text.length() > 0);
        }
    }

    public interface EdittextCoutomListener
    {
        void enter(int index, String text);

        void delete(int index, String text);

        void textchange(int index, boolean hastext);
    }
}
