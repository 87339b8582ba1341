/*
 * Robolectric tests of the main board's groups: renaming, adding, deleting, collapsing, sorting,
 * clearing the recycle bin, the footer buttons, paging a long group and adding an image memo from
 * its header. Each test starts a fresh main screen through Board, acts on the views, and then
 * checks both the Room rows and what is on screen. groupMenu needs longPress to leave a dialog
 * open, which Board.dialog then reads. done expects the name dialog to be open already. Rows are
 * looked up by group name, so the checks do not depend on each group's symbol.
 */
package com.velmevio.checkboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velmevio.checkboard.pages.AboutActivity;
import com.velmevio.checkboard.pages.MainActivity;
import com.velmevio.checkboard.pages.MemorandumSortActivity;
import com.velmevio.checkboard.pages.MemorandumTypeManagementActivity;
import com.velmevio.checkboard.room.MemorandumTable;
import com.velmevio.checkboard.room.MemorandumTypeTable;
import com.velmevio.checkboard.util.memorandum.MemorandumUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.List;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class GroupTest {
    /**
     * Scans the group rows in order and returns the first whose name matches, or null when none
     * does; the delete test relies on that null to prove the row is gone.
     */
    private static MemorandumTypeTable type(String name) {
        for (MemorandumTypeTable t : Board.db().memorandumTypeDao().getSyncAll()) if (t.getName().equals(name)) return t;
        return null;
    }

    /**
     * Long-presses the group's title view, then picks the option by its text in the dialog that
     * the long press opens.
     */
    private static void groupMenu(MainActivity main, String group, String option) {
        longPress(Board.shows(main, group));
        Board.click(Board.dialog(), option);
    }

    /** Touches the view and holds it past the long-press timeout before lifting, as a finger does. */
    private static void longPress(View v) {
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, 1, 0));
        // Advancing the paused main looper past the timeout lets the long-press callback run
        // before ACTION_UP; lifting sooner would be a tap, which on a title collapses the group.
        // The extra 200 ms keeps it clear of the threshold.
        ShadowLooper.idleMainLooper(ViewConfiguration.getLongPressTimeout() + 200, TimeUnit.MILLISECONDS);
        // Keeps the first down time so both events form one gesture, but reads the clock again
        // because idling the looper moved it forward.
        v.dispatchTouchEvent(MotionEvent.obtain(t, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 1, 1, 0));
        Board.idle();
    }

    /**
     * Fills the name field of the open group dialog and submits it with the keyboard's Done
     * action, which is the path that triggers the save.
     */
    private static void done(String text) {
        TextView edit = Board.dialog().findViewById(R.id.edit_text_memorandum_type);
        edit.setText(text);
        edit.onEditorAction(EditorInfo.IME_ACTION_DONE);
        Board.idle();
    }

    @Test
    public void renameRefusesEmptyThenShowsNewName() {
        MainActivity main = Board.start();
        groupMenu(main, "常用", "重命名");
        // A single space must count as empty, so the only result is the toast, and the dialog is
        // still open for the second try below.
        done(" ");
        assertEquals("分组名称不能为空", ShadowToast.getTextOfLatestToast());
        done("工作");
        assertNotNull(type("工作"));
        assertNotNull(Board.shows(main, "工作"));
    }

    @Test
    public void addGroupThenDeleteItWhileEmpty() {
        MainActivity main = Board.start();
        Board.shows(main, "+ 添加分组").performClick();
        Board.idle();
        assertNotNull(Board.shows(main, "新分组"));
        // On a fresh board the added group gets sort value 3.
        assertEquals(3, type("新分组").getSort());
        groupMenu(main, "新分组", "删除分组");
        assertNull(type("新分组"));
        assertTrue(Board.gone(main, "新分组"));
    }

    @Test
    public void clearRecycleBinAfterConfirming() {
        MainActivity main = Board.start();
        // Moving the sample memo to the bin first gives the clear step something to remove.
        Board.card(main, "基本操作").performLongClick();
        Board.idle();
        Board.click(Board.dialog(), "移到回收站");
        groupMenu(main, "[ 回收站 ]", "清空回收站");
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("确定清空回收站吗？", shadowOf(confirm).getMessage().toString());
        // Nothing is removed until the positive button of the confirmation is pressed.
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Board.idle();
        assertEquals(0, Board.db().memorandumDao().getMemorandumCount(type("回收站").getSymbol()));
    }

    @Test
    public void collapseAndExpandByTitleAndMenu() throws InterruptedException {
        MainActivity main = Board.start();
        // A long press on the title opens the group menu and does not collapse the group as well.
        longPress(Board.shows(main, "常用"));
        assertNotNull(Board.withText(Board.dialog(), "收拢/展开"));
        // Ready1 holds the collapsed flag as text: "0" while expanded and "1" once collapsed, as
        // the later assertion shows.
        assertEquals("0", type("常用").getReady1());
        // After the board comes back without an edit, a collapse still updates the list in place.
        RecyclerView list = main.findViewById(R.id.main_recycler_view);
        // Coming back from the management screen replaces the adapter, so the test waits for the
        // new one and uses it for the in-place check below.
        RecyclerView.Adapter<?> before = list.getAdapter();
        Board.shows(main, "分组管理").performClick();
        Board.follow(shadowOf(main).getNextStartedActivity(), MemorandumTypeManagementActivity.class);
        Board.back(main);
        RecyclerView.Adapter<?> shown = Board.await(() -> list.getAdapter() != before ? list.getAdapter() : null);
        Board.shows(main, "常用").performClick();
        assertNotNull(Board.shows(main, "[ 常用 ]"));
        // Polls for up to about a second (50 rounds of 20 ms) so that any late reload has time to
        // swap the adapter. assertSame then proves the collapse reused the current adapter.
        for (int i = 0; i < 50 && list.getAdapter() == shown; i++) {
            Board.idle();
            Thread.sleep(20);
        }
        assertSame(shown, list.getAdapter());
        assertEquals("1", type("常用").getReady1());
        // A collapsed group shows a placeholder with its memo count (1 here) in place of its
        // cards.
        assertNotNull(Board.shows(main, "点击展开 1"));
        assertNull(Board.card(main, "基本操作"));
        groupMenu(main, "[ 常用 ]", "收拢/展开");
        assertNotNull(Board.shows(main, "常用"));
        assertNotNull(Board.card(main, "基本操作"));
    }

    @Test
    public void sortOpensTheGroupsSortScreen() {
        MainActivity main = Board.start();
        groupMenu(main, "常用", "排序");
        // The sort screen receives the group's title and symbol as extras.
        Intent sort = shadowOf(main).getNextStartedActivity();
        assertEquals(MemorandumSortActivity.class.getName(), sort.getComponent().getClassName());
        assertEquals("常用", sort.getStringExtra("title"));
        assertEquals(type("常用").getSymbol(), sort.getStringExtra("symbol"));
    }

    @Test
    public void footerOpensManagementAndAboutAndKeepsListMode() {
        MainActivity main = Board.start();
        Board.shows(main, "分组管理").performClick();
        Board.idle();
        assertEquals(MemorandumTypeManagementActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        Board.shows(main, "关于").performClick();
        Board.idle();
        assertEquals(AboutActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        // List mode means one span. Starting a second activity then checks that the choice was
        // saved, and that its toggle now offers grid.
        Board.shows(main, "列表").performClick();
        Board.idle();
        RecyclerView list = main.findViewById(R.id.main_recycler_view);
        assertEquals(1, ((GridLayoutManager) list.getLayoutManager()).getSpanCount());
        MainActivity again = Board.start();
        RecyclerView list2 = again.findViewById(R.id.main_recycler_view);
        assertEquals(1, ((GridLayoutManager) list2.getLayoutManager()).getSpanCount());
        assertNotNull(Board.shows(again, "网格"));
    }

    @Test
    public void checkMoreShowsTheRestAndExpandShowsTenAgain() throws Exception {
        MainActivity first = Board.start();
        // Thirteen new memos plus the sample memo exceed the ten a group shows at first.
        for (int i = 0; i < 13; i++) {
            MemorandumTable memo = MemorandumUtil.Companion.createMemorandum(type("常用").getSymbol(), Board.db());
            memo.setTitle("便签" + i);
            Board.db().memorandumDao().insert(memo);
            Thread.sleep(2); // symbols are unique per millisecond
        }
        // A new start is needed so the main screen loads the rows that were written straight to
        // the database.
        MainActivity main = Board.start();
        assertEquals(10, main.getDatas().get(0).getList().size());
        Board.shows(main, "查看更多").performClick();
        Board.idle();
        assertTrue(main.getDatas().get(0).getList().size() > 10);
        Board.shows(main, "收起").performClick();
        Board.idle();
        assertEquals(10, main.getDatas().get(0).getList().size());
        assertNotNull(Board.shows(main, "查看更多"));
    }

    @Test
    public void imageMemoFromCameraThroughCrop() throws Exception {
        MainActivity main = Board.start();
        Board.inHeader(main, "常用", R.id.memorandum_type_image);
        Board.click(Board.dialog(), "拍照");
        Board.cameraThroughCrop(main);
        File shot = main.getTempFile();
        List<MemorandumTable> memos = Board.db().memorandumDao().getTypeMemorandums(type("常用").getSymbol());
        assertTrue(memos.get(0).getTitle().startsWith("图"));
        // Equal file lengths show that the memo's image is the captured photo file.
        assertEquals(shot.length(), new File(memos.get(0).getImg()).length());
        assertNotNull(Board.card(main, memos.get(0).getTitle()));
    }
}
