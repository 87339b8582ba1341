/*
 * Checks the app's small rules directly: URL and phone recognition in StringUtil, match counting
 * and hash-mark tinting on the About page, sort numbers and colours for new, pasted and moved
 * memos, and time-string comparison in DateUtil. Tests that need an activity or the database call
 * Board.grantAll first; the pure string and date checks run without it.
 */
package com.velmevio.checkboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import com.velmevio.checkboard.pages.AboutActivity;
import com.velmevio.checkboard.room.MemorandumTable;
import com.velmevio.checkboard.util.DateUtil;
import com.velmevio.checkboard.util.StringUtil;
import com.velmevio.checkboard.util.memorandum.MemorandumUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RulesTest {
    @Test
    public void urlMustBeTheWholeTextAndPhoneNeedsElevenDigits() {
        // getMatches is true only when the whole text is one URL; an address wrapped in other
        // words, or plain words, gives false.
        StringUtil.CompleteUrl url = StringUtil.INSTANCE.getCompleteUrl("https://www.example.com/a?b=1");
        assertTrue(url.getMatches());
        assertEquals("https://www.example.com/a?b=1", url.getUrls());
        assertFalse(StringUtil.INSTANCE.getCompleteUrl("看看 www.example.com 吧").getMatches());
        assertFalse(StringUtil.INSTANCE.getCompleteUrl("买牛奶").getMatches());

        // Dashes or spaces between digits are dropped; 10 digits, or 11 starting with 2, fail, and
        // getLegalPhone gives an empty string when nothing qualifies.
        assertTrue(StringUtil.INSTANCE.isPhoneLegal("138-0013-8000"));
        assertEquals("13800138000", StringUtil.INSTANCE.getLegalPhone("电话 138 0013 8000"));
        assertFalse(StringUtil.INSTANCE.isPhoneLegal("1380013800"));
        assertFalse(StringUtil.INSTANCE.isPhoneLegal("23800138000"));
        assertEquals("", StringUtil.INSTANCE.getLegalPhone("12345"));
    }

    @Test
    public void hitCountsOverlapsAndSetcolorPairsHashMarks() {
        Board.grantAll();
        AboutActivity activity = Board.follow(new Intent(RuntimeEnvironment.getApplication(), AboutActivity.class), AboutActivity.class);
        // Matches may overlap: aa fits aaa at index 0 and at index 1, giving 2; a pattern longer
        // than the text gives 0.
        assertEquals(2, activity.hit("aaa", "aa"));
        assertEquals(0, activity.hit("a", "ab"));
        TextView view = new TextView(activity);
        // The hash marks sit at 1, 3 and 5; only 1 and 3 pair up, so one orange span covers 1 to 4
        // with both marks, and a lone mark, as at 5 or in the later single #, tints nothing.
        activity.setcolor("a#b#c#d", view);
        Spanned text = (Spanned) view.getText();
        ForegroundColorSpan[] spans = text.getSpans(0, text.length(), ForegroundColorSpan.class);
        int orange = 0;
        for (ForegroundColorSpan span : spans) {
            if (span.getForegroundColor() == 0xffdf7926) {
                orange++;
                assertEquals(1, text.getSpanStart(span));
                assertEquals(4, text.getSpanEnd(span));
            }
        }
        assertEquals(1, orange);
        activity.setcolor("#", view);
        assertFalse(view.getText() instanceof Spanned);
    }

    @Test
    public void newAndMovedMemosSortAfterTheHighest() {
        Board.grantAll();
        AppDatabase db = Board.db();
        MemorandumTable first = MemorandumUtil.Companion.createMemorandum("g", db);
        first.setSort(5);
        db.memorandumDao().insert(first);
        MemorandumTable link = MemorandumUtil.Companion.createPasteMemorandum("g", "t\nhttp://www.example.com", 2, db, "http://www.example.com");
        // Sort numbers count up from the highest stored: first holds 5, so the paste gets 6; the
        // kind-2 paste with a URL is coloured differently from the kind-0 paste without one.
        assertEquals(6, link.getSort());
        assertEquals("#ec9b43", link.getBackgroundColor());
        assertEquals("#fa735d", MemorandumUtil.Companion.createPasteMemorandum("g", "x", 0, db, "").getBackgroundColor());
        MemorandumUtil.Companion.cutMemorandumTable(first, db);
        assertEquals("", first.getTypeSymbol());
        assertEquals(5, first.getSort());
        // cutMemorandumTable clears the group but keeps sort 5; moving into h then gives 8, one
        // above the 7 the second paste took, so the highest is read across groups.
        assertEquals(8, MemorandumUtil.Companion.updateMemorandumTableTypeSymbol("h", first, db).getSort());
    }

    @Test
    public void splashCutoffHasPassed() {
        assertTrue(DateUtil.INSTANCE.isBeforeTime("2020-09-22 17:59:59", "2020-09-22 18:00:00"));
        assertFalse(DateUtil.INSTANCE.isBeforeTime(DateUtil.INSTANCE.getNowDateTimeString(), "2020-09-22 18:00:00"));
    }
}
