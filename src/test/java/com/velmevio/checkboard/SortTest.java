/*
 * Drives the three drag-to-sort screens end to end: group management and memo sorting, both opened
 * from the main board, and child sorting, opened directly with an intent. Each test drags a row
 * with Board.drag, reads the visible order back, then leaves the screen and checks what was kept,
 * in the database and on the board or in the result intent. The rows and names helpers serve all
 * three screens because they share one list id.
 */
package com.velmevio.checkboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velmevio.checkboard.pages.MainActivity;
import com.velmevio.checkboard.pages.MemorandumChildSortActivity;
import com.velmevio.checkboard.pages.MemorandumSortActivity;
import com.velmevio.checkboard.pages.MemorandumTypeManagementActivity;
import com.velmevio.checkboard.room.MemorandumChildTable;
import com.velmevio.checkboard.room.MemorandumTable;
import com.velmevio.checkboard.room.MemorandumTypeTable;
import com.velmevio.checkboard.util.memorandum.MemorandumUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SortTest {
    /**
     * Board.await is given the adapter lookup so the list has its adapter before rows are read or
     * dragged.
     */
    private static RecyclerView rows(Activity a) {
        RecyclerView list = a.findViewById(R.id.memorandum_type_recycler_view);
        Board.await(() -> list.getAdapter());
        return list;
    }

    private static List<String> names(Activity a) {
        // Relaying out first lets the read texts reflect a drag that was just made.
        Board.relayout(a);
        return Board.texts(rows(a));
    }

    @Test
    public void groupManagementDragStoresTheNewOrder() {
        MainActivity main = Board.start();
        Board.shows(main, "分组管理").performClick();
        Board.idle();
        Activity manage = Board.follow(shadowOf(main).getNextStartedActivity(), MemorandumTypeManagementActivity.class);
        RecyclerView list = rows(manage);
        // The seeded order is 常用 then 其他; dragging row 0 onto row 1 swaps them, and after leaving,
        // the stored types and the main board both follow, with 其他 shown first in brackets.
        assertEquals(List.of("常用", "其他"), names(manage));
        Board.drag(manage, list, 0, 1, R.id.management_bg);
        assertEquals(List.of("其他", "常用"), names(manage));
        manage.findViewById(R.id.back_button).performClick();
        Board.back(main);
        List<MemorandumTypeTable> types = Board.db().memorandumTypeDao().getSyncAll();
        assertEquals("其他", types.get(0).getName());
        assertEquals("常用", types.get(1).getName());
        assertTrue(Board.showsInOrder(main, "[ 其他 ]", "常用"));
    }

    @Test
    public void memoSortDragStoresTheOrderOnBack() throws Exception {
        MainActivity main = Board.start();
        // The added memo is listed ahead of the seeded one on the sort screen; once dragged to
        // second place and the screen is left, the database lists it second with sort 0 and the
        // board shows the seeded memo first.
        Board.addMemo(main, "常用", "后来的");
        Board.shows(main, "常用").performLongClick();
        Board.idle();
        Board.click(Board.dialog(), "排序");
        Activity sort = Board.follow(shadowOf(main).getNextStartedActivity(), MemorandumSortActivity.class);
        RecyclerView list = rows(sort);
        assertEquals("常用", ((TextView) sort.findViewById(R.id.managemrnt_title)).getText().toString());
        assertEquals("后来的", names(sort).get(0));
        Board.drag(sort, list, 0, 1, R.id.management_bg);
        assertEquals("后来的", names(sort).get(1));
        sort.findViewById(R.id.back_button).performClick();
        Board.back(main);
        String group = Board.db().memorandumTypeDao().getSyncAll().get(0).getSymbol();
        List<MemorandumTable> memos = Board.db().memorandumDao().getTypeMemorandums(group);
        assertEquals("后来的", memos.get(1).getTitle());
        assertEquals(0, memos.get(1).getSort());
        assertTrue(Board.showsInOrder(main, "基本操作", "后来的"));
    }

    @Test
    public void childSortReturnsTheNewOrderOnSaveOnly() {
        Board.grantAll();
        ArrayList<MemorandumChildTable> rows = new ArrayList<>();
        // rows.size() is read before each add, so the children get positions 0, 1 and 2.
        for (String s : new String[] {"一", "二", "三"}) rows.add(MemorandumUtil.Companion.createMemorandumChild("m", rows.size(), s));
        Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), MemorandumChildSortActivity.class)
                .putExtra("list", (Serializable) rows);
        Activity sort = Board.follow(intent, MemorandumChildSortActivity.class);
        // Dragging row 0 to row 2 shifts the other two up by one, giving 二, 三, 一.
        Board.drag(sort, rows(sort), 0, 2, R.id.management_bg);
        assertEquals(List.of("二", "三", "一"), names(sort));
        // Only the save button sets RESULT_OK and returns the reordered list under pxlist; a
        // second screen left through back_button sets no result intent.
        sort.findViewById(R.id.save_button).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(sort).getResultCode());
        @SuppressWarnings("unchecked")
        List<MemorandumChildTable> back = (List<MemorandumChildTable>) shadowOf(sort).getResultIntent().getSerializableExtra("pxlist");
        assertEquals("一", back.get(2).getContent());

        Activity other = Board.follow(intent, MemorandumChildSortActivity.class);
        other.findViewById(R.id.back_button).performClick();
        assertNull(shadowOf(other).getResultIntent());
    }
}
