/*
 * Robolectric tests of the checklist edit screen. Each opens MemorandumEditActivity on a new or
 * stored memo in one group and drives its rows with key events, taps, dialogs and the clipboard.
 * It then leaves with back, which stores the memo, and often reopens the memo from the database to
 * check what was kept. shopping() builds the shared two-row memo. The tests cover Enter and
 * Backspace, list styles and title-bar counts, row deletion, the row and top menus, the long
 * image, a camera header picture and the sort result.
 */
package com.velmevio.checkboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velmevio.checkboard.pages.MemorandumChildSortActivity;
import com.velmevio.checkboard.pages.MemorandumEditActivity;
import com.velmevio.checkboard.pages.QDLongImageSaveActivity;
import com.velmevio.checkboard.room.MemorandumChildTable;
import com.velmevio.checkboard.room.MemorandumTable;
import com.velmevio.checkboard.util.view.EditTextC;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileInputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ChecklistTest {
    /**
     * All memos in these tests go to this group, and stored() reads the first one in it.
     */
    private static final String GROUP = "group_for_checklists";

    /**
     * Null opens a blank memo through the new extra; any other memo is passed whole as the item
     * extra. The wait ends once a row is shown or the await limit runs out.
     */
    private static MemorandumEditActivity open(MemorandumTable item) {
        Board.grantAll();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MemorandumEditActivity.class).putExtra("typeSymbol", GROUP);
        if (item == null) intent.putExtra("new", true);
        else intent.putExtra("item", item);
        MemorandumEditActivity edit = Board.follow(intent, MemorandumEditActivity.class);
        Board.await(() -> rows(edit).getChildCount() > 0);
        return edit;
    }

    private static LinearLayout rows(Activity edit) {
        return edit.findViewById(R.id.note_edit_list);
    }

    private static EditTextC row(Activity edit, int i) {
        return rows(edit).getChildAt(i).findViewById(R.id.et_edit_text);
    }

    /**
     * Focus, text, then the cursor at the end, so later key events act as if typed at the row's
     * end.
     */
    private static void type(Activity edit, int i, String text) {
        row(edit, i).requestFocus();
        row(edit, i).setText(text);
        row(edit, i).setSelection(text.length());
        Board.idle();
    }

    /**
     * Only ACTION_DOWN is sent, which reaches EditTextC's onKeyDown.
     */
    private static void key(Activity edit, int i, int code) {
        row(edit, i).requestFocus();
        row(edit, i).dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, code));
        Board.idle();
    }

    private static List<String> contents(Activity edit) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < rows(edit).getChildCount(); i++) out.add(row(edit, i).getText().toString());
        return out;
    }

    private static String clip() {
        return ((ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE)).getText().toString();
    }

    private static void setClip(String text) {
        ((ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE)).setText(text);
    }

    private static MemorandumTable stored() {
        // Reads the database directly, so it sees only what back has already stored.
        return Board.db().memorandumDao().getTypeMemorandums(GROUP).get(0);
    }

    /** A saved checklist "购物" with rows 牛奶 and 鸡蛋, opened again from the database. */
    private static MemorandumEditActivity shopping() {
        MemorandumEditActivity edit = open(null);
        ((TextView) edit.findViewById(R.id.note_edit_view)).setText("购物");
        type(edit, 0, "牛奶");
        // Enter at the end of the first row adds the empty second row that 鸡蛋 is typed into.
        key(edit, 0, KeyEvent.KEYCODE_ENTER);
        type(edit, 1, "鸡蛋");
        edit.onBackPressed();
        // Reopened from the stored copy, so later steps edit rows that came from the database.
        return open(stored());
    }

    @Test
    public void enterAddsRowsBackspaceRemovesEmptyAndBackStores() {
        MemorandumEditActivity edit = open(null);
        ((TextView) edit.findViewById(R.id.note_edit_view)).setText("购物");
        type(edit, 0, "牛奶");
        // Enter at the end of a row adds an empty row after it; two more Enters make four rows.
        key(edit, 0, KeyEvent.KEYCODE_ENTER);
        type(edit, 1, "酵母 #急#");
        key(edit, 1, KeyEvent.KEYCODE_ENTER);
        key(edit, 2, KeyEvent.KEYCODE_ENTER);
        assertEquals(List.of("牛奶", "酵母 #急#", "", ""), contents(edit));
        // Backspace in the empty last row, whose cursor is at 0, removes it, so three rows are
        // stored.
        key(edit, 3, KeyEvent.KEYCODE_DEL);
        edit.onBackPressed();
        MemorandumTable memo = stored();
        assertEquals("购物", memo.getTitle());
        MemorandumEditActivity again = open(memo);
        assertEquals(List.of("牛奶", "酵母 #急#", ""), contents(again));
        assertEquals("购物", ((TextView) again.findViewById(R.id.note_edit_view)).getText().toString());
        // A stored row removed by backspace stays removed.
        key(again, 2, KeyEvent.KEYCODE_DEL);
        again.onBackPressed();
        MemorandumEditActivity third = open(memo);
        assertEquals(List.of("牛奶", "酵母 #急#"), contents(third));
        // Enter in the title moves the text after the cursor into a new top row.
        EditTextC title = third.findViewById(R.id.note_edit_view);
        title.requestFocus();
        title.setSelection(1);
        title.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        // The moved text is overwritten, so only the new row's place at the top is checked.
        type(third, 0, "物品");
        third.onBackPressed();
        MemorandumEditActivity fourth = open(stored());
        assertEquals(List.of("物品", "牛奶", "酵母 #急#"), contents(fourth));
        // Backspace at the start of the first row puts its text before the row that takes its place.
        row(fourth, 0).setSelection(0);
        key(fourth, 0, KeyEvent.KEYCODE_DEL);
        assertEquals(List.of("物品牛奶", "酵母 #急#"), contents(fourth));
    }

    /**
     * Opens the style dialog from the sty button and taps one option by layout id.
     */
    private static void style(Activity edit, int layoutId) {
        edit.findViewById(R.id.sty).performClick();
        Board.idle();
        Board.dialog().findViewById(layoutId).performClick();
        Board.idle();
    }

    private static String titleBar(Activity edit) {
        return ((TextView) edit.findViewById(R.id.managemrnt_title)).getText().toString();
    }

    @Test
    public void stylesShowMarksAndCountsAndRowsTick() {
        MemorandumEditActivity edit = shopping();
        // The checkbox style shows a box on each row, and the title bar counts ticked of total.
        style(edit, R.id.hd_l);
        View first = rows(edit).getChildAt(0);
        assertEquals(View.VISIBLE, first.findViewById(R.id.ch).getVisibility());
        assertEquals("清单(0/2)", titleBar(edit));
        // Ticking the first row takes the count from 0 to 1 of 2.
        first.findViewById(R.id.ch).performClick();
        Board.idle();
        assertEquals("清单(1/2)", titleBar(edit));
        // In the numbered style each row shows its position with a dot and a space, and the bar
        // shows only the total.
        style(edit, R.id.xl_l);
        assertEquals(View.VISIBLE, first.findViewById(R.id.xh).getVisibility());
        assertEquals("2. ", ((TextView) rows(edit).getChildAt(1).findViewById(R.id.xh)).getText().toString());
        assertEquals("清单(2)", titleBar(edit));
        style(edit, R.id.st_l);
        View second = rows(edit).getChildAt(1);
        // The second row's left area is tapped twice; together with the first row's earlier tick
        // this gives the bar's three numbers.
        second.findViewById(R.id.left_rl).performClick();
        second.findViewById(R.id.left_rl).performClick();
        Board.idle();
        assertEquals("清单(1/1/2)", titleBar(edit));
        style(edit, R.id.wu_l);
        // The no-mark style hides each row's left area, and the bar shows no counts.
        assertEquals(View.GONE, first.findViewById(R.id.left_rl).getVisibility());
        assertEquals("清单", titleBar(edit));
        style(edit, R.id.yd_l);
        // The last style chosen, yd_l, is stored as type 1 and shows the yd mark on reopen.
        edit.onBackPressed();
        MemorandumTable memo = stored();
        assertEquals(1, memo.getType());
        assertEquals(View.VISIBLE, rows(open(memo)).getChildAt(0).findViewById(R.id.yd).getVisibility());
    }

    @Test
    public void swipeDeleteRemovesTheRowFromTheDatabaseAtOnce() {
        MemorandumEditActivity edit = shopping();
        row(edit, 1).requestFocus();
        swipeDelete(edit, 0);
        assertEquals(List.of("鸡蛋"), contents(edit));
        List<String> left = new ArrayList<>();
        // childSyncAll reads every stored row, so the deletion reached the database without a
        // back.
        for (MemorandumChildTable c : Board.db().memorandumChildDao().childSyncAll()) left.add(c.getContent());
        assertEquals(List.of("鸡蛋"), left);
        // Typing goes on in the row being edited, above which a row was removed, and in the rows
        // pasted after the edited row itself was removed.
        type(edit, 0, "鸡蛋两盒");
        // Two clipboard lines become two rows after the edited one.
        setClip("机票\n酒店");
        edit.findViewById(R.id.copy).performClick();
        swipeDelete(edit, 2);
        setClip("签证");
        edit.findViewById(R.id.copy).performClick();
        edit.onBackPressed();
        assertEquals(List.of("鸡蛋两盒", "机票", "签证"), contents(open(stored())));
    }

    /**
     * Clicks the row's delete button directly; no swipe gesture is made.
     */
    private static void swipeDelete(Activity edit, int i) {
        rows(edit).getChildAt(i).findViewById(R.id.tv_delete).performClick();
        Board.idle();
    }

    /**
     * Opens a row's menu button and picks an entry by the text it shows.
     */
    private static void rowMenu(Activity edit, int i, String option) {
        rows(edit).getChildAt(i).findViewById(R.id.tv_gd).performClick();
        Board.idle();
        Board.click(Board.dialog(), option);
    }

    @Test
    public void rowMenuSetsTitleColourCopiesAndPastes() {
        MemorandumEditActivity kit = open(null);
        ((TextView) kit.findViewById(R.id.note_edit_view)).setText("药箱");
        type(kit, 0, "创可贴");
        kit.onBackPressed();
        // A second memo is stored first so copy-to has a target.
        MemorandumTable kitStored = stored();
        MemorandumEditActivity edit = shopping();
        rowMenu(edit, 1, "复制到其他便签");
        AlertDialog chooser = (AlertDialog) ShadowDialog.getLatestDialog();
        // The chooser lists only the other memo, not the one being edited.
        assertEquals("[药箱]", Arrays.toString(shadowOf(chooser).getItems()));
        shadowOf(chooser).clickOnItem(0);
        Board.idle();
        assertEquals("已复制", ShadowToast.getTextOfLatestToast());
        // The row is appended to the other memo's stored rows, and this memo is unchanged.
        assertEquals(List.of("创可贴", "鸡蛋"), contents(open(kitStored)));
        assertEquals(List.of("牛奶", "鸡蛋"), contents(edit));
        rowMenu(edit, 1, "复制并粘贴");
        assertEquals(List.of("牛奶", "鸡蛋", "鸡蛋"), contents(edit));
        rowMenu(edit, 1, "设为标题");
        assertEquals("鸡蛋", ((TextView) edit.findViewById(R.id.note_edit_view)).getText().toString());
        rowMenu(edit, 0, "选择颜色");
        Board.dialog().findViewById(R.id.color3_tv).performClick();
        Board.idle();
        // color3_tv stores the string 2 in the row's backgroundColor and changes the row's text
        // colour.
        assertEquals("2", edit.getLists().get(0).getBackgroundColor());
        assertEquals(0xffec9b43, row(edit, 0).getCurrentTextColor());
        rowMenu(edit, 0, "复制内容");
        assertEquals("牛奶", clip());
        assertEquals("已复制", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void pasteClipboardLinesAsRowsOrWarn() {
        MemorandumEditActivity edit = open(null);
        ((TextView) edit.findViewById(R.id.note_edit_view)).setText("水果");
        setClip("");
        edit.findViewById(R.id.copy).performClick();
        // An empty clipboard is refused with a toast.
        assertEquals("粘贴内容为空", ShadowToast.getTextOfLatestToast());
        setClip("苹果\n\n香蕉\n梨");
        edit.findViewById(R.id.copy).performClick();
        Board.idle();
        // Blank lines are dropped, and the new memo's empty starting row does not remain: three
        // lines give three rows.
        assertEquals(List.of("苹果", "香蕉", "梨"), contents(edit));
        edit.onBackPressed();
        assertEquals(List.of("苹果", "香蕉", "梨"), contents(open(stored())));
    }

    private static void rightMenu(Activity edit, String option) {
        edit.findViewById(R.id.menu_button).performClick();
        Board.idle();
        Board.click(Board.dialog(), option);
    }

    @Test
    public void rightMenuCopiesAllWithAndWithoutListMarks() {
        MemorandumEditActivity edit = shopping();
        rightMenu(edit, "复制全部");
        // Plain copy: the title in double asterisks, then each row, with blank lines between.
        assertEquals("**购物**\n\n牛奶\n\n鸡蛋", clip());
        style(edit, R.id.hd_l);
        rightMenu(edit, "带清单样式复制");
        // The checkbox style puts an empty box and a space before each row.
        assertEquals("**购物**\n\n□ 牛奶\n\n□ 鸡蛋", clip());
        style(edit, R.id.xl_l);
        rightMenu(edit, "带清单样式复制");
        // Numbered copy writes n. with no space, unlike the 2. with a space shown on screen.
        assertEquals("**购物**\n\n1.牛奶\n\n2.鸡蛋", clip());
        style(edit, R.id.st_l);
        rightMenu(edit, "带清单样式复制");
        // The three-state style adds no mark, so its copy matches the plain one.
        assertEquals("**购物**\n\n牛奶\n\n鸡蛋", clip());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void saveAsLongImageWritesAPicture() throws Exception {
        MemorandumEditActivity edit = shopping();
        rightMenu(edit, "保存为长图");
        Intent intent = shadowOf(edit).getNextStartedActivity();
        // The menu passes the memo title to the image screen as the title extra.
        assertEquals("购物", intent.getStringExtra("title"));
        Board.follow(intent, QDLongImageSaveActivity.class);
        String toast = ShadowToast.getTextOfLatestToast();
        // The file path follows the full-width colon in the toast the image screen shows.
        File image = new File(toast.substring(toast.indexOf('：') + 1));
        byte[] head = new byte[4];
        try (FileInputStream in = new FileInputStream(image)) {
            assertEquals(4, in.read(head));
        }
        // 0x89 then 'P' begin the PNG signature.
        assertEquals((byte) 0x89, head[0]);
        assertEquals('P', head[1]);
    }

    @Test
    public void headerImageAddedFromCameraAndRemoved() throws Exception {
        MemorandumEditActivity edit = shopping();
        rightMenu(edit, "插入图片");
        // The source choice is a PopupWindow; await polls until one has shown.
        android.widget.PopupWindow popup = Board.await(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow());
        Board.click(popup.getContentView(), "拍照");
        Board.cameraThroughCrop(edit);
        assertEquals(View.VISIBLE, edit.findViewById(R.id.header_image).getVisibility());
        edit.onBackPressed();
        assertTrue(new File(stored().getImg()).exists());
        MemorandumEditActivity again = open(stored());
        rightMenu(again, "取消图片");
        assertEquals(View.GONE, again.findViewById(R.id.header_image).getVisibility());
        again.onBackPressed();
        assertEquals("", stored().getImg());
    }

    @Test
    public void rowSortResultReordersTheRows() {
        MemorandumEditActivity edit = shopping();
        edit.findViewById(R.id.px).performClick();
        // The px button starts the sort screen with the rows as a serializable list extra.
        Intent sort = shadowOf(edit).getNextStartedActivity();
        assertEquals(MemorandumChildSortActivity.class.getName(), sort.getComponent().getClassName());
        @SuppressWarnings("unchecked")
        List<MemorandumChildTable> list = new ArrayList<>((List<MemorandumChildTable>) sort.getSerializableExtra("list"));
        Collections.reverse(list);
        // The sorted rows return under pxlist and replace the screen's order.
        shadowOf(edit).receiveResult(sort, Activity.RESULT_OK, new Intent().putExtra("pxlist", (Serializable) list));
        Board.idle();
        assertEquals(List.of("鸡蛋", "牛奶"), contents(edit));
        type(edit, 0, "#强效#");
        // Text between # marks is coloured, so the first four characters carry a
        // ForegroundColorSpan.
        android.text.style.ForegroundColorSpan[] marks = row(edit, 0).getText().getSpans(0, 4, android.text.style.ForegroundColorSpan.class);
        assertEquals(0xffdf7926, marks[0].getForegroundColor());
        // The text is set back before leaving, so the reopen checks only the order.
        type(edit, 0, "鸡蛋");
        edit.onBackPressed();
        assertEquals(List.of("鸡蛋", "牛奶"), contents(open(stored())));
        assertFalse(contents(edit).isEmpty());
    }
}
