/*
 * Starts the app on an empty store and checks the first-launch seed: four groups with 常用 first,
 * one memo in it whose title begins with 基本操作, and that memo's image file on disk. A second start
 * must leave the group count at four.
 */
package com.velmevio.checkboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.velmevio.checkboard.pages.MainActivity;
import com.velmevio.checkboard.room.MemorandumTable;
import com.velmevio.checkboard.room.MemorandumTypeTable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Test
    public void firstLaunchSeedsOnceAndShowsTheBoard() throws Exception {
        MainActivity main = Board.start();
        Board.relayout(main);
        List<String> shown = Board.texts(main.getWindow().getDecorView());
        System.out.println(shown);
        List<MemorandumTypeTable> types = Board.db().memorandumTypeDao().getSyncAll();
        assertEquals(4, types.size());
        assertEquals("常用", types.get(0).getName());
        List<MemorandumTable> memos = Board.db().memorandumDao().getTypeMemorandums(types.get(0).getSymbol());
        assertEquals(1, memos.size());
        assertTrue(memos.get(0).getTitle().startsWith("基本操作\n"));
        assertTrue(shown.contains("常用"));
        // The image may be written after start returns, so this polls up to 50 times at 20 ms,
        // about one second, before requiring a non-empty file.
        for (int i = 0; i < 50 && !new File(memos.get(0).getImg()).exists(); i++) Thread.sleep(20);
        assertTrue(new File(memos.get(0).getImg()).length() > 0);

        Board.start();
        assertEquals(4, Board.db().memorandumTypeDao().getSyncAll().size());
    }
}
