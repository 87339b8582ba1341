/*
 * Robolectric tests of memo cards on the main board: adding, editing, ticking, the long-press memo
 * menu, cut, copy and paste between groups, and clipboard pastes that become text, phone or link
 * memos. Each test starts a fresh board, where the sample memo sits in the first group. It acts
 * through the views and then reads rows back with memos(index), whose index follows the order of
 * the group rows. Link tests wrap LocalWeb around the fetch so that the page title comes from a
 * local page.
 */
package com.velmevio.checkboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.TextView;

import com.velmevio.checkboard.pages.CheckBoardEditActivity;
import com.velmevio.checkboard.pages.MainActivity;
import com.velmevio.checkboard.room.MemorandumTable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class MainBoardTest {
    private List<MemorandumTable> memos(int group) {
        // Index 0 is the first group row. The tests read get(0) after adding, which relies on the
        // newest memo coming first.
        String symbol = Board.db().memorandumTypeDao().getSyncAll().get(group).getSymbol();
        return Board.db().memorandumDao().getTypeMemorandums(symbol);
    }

    private static int cardColor(TextView card) {
        // The card's colour is the fill of the GradientDrawable on the card text's parent view,
        // read as its default colour.
        return ((GradientDrawable) ((View) card.getParent()).getBackground()).getColor().getDefaultColor();
    }

    @Test
    public void addMemoFromHeaderShowsItFirst() {
        MainActivity main = Board.start();
        Board.addMemo(main, "常用", "买牛奶");
        assertEquals("买牛奶", memos(0).get(0).getTitle());
        assertNotNull(Board.card(main, "买牛奶"));
        // The new memo is listed above the sample memo.
        assertTrue(Board.showsInOrder(main, "买牛奶", "基本操作"));
    }

    @Test
    public void emptyMemoWarnsAndStoresNothing() {
        MainActivity main = Board.start();
        Board.inHeader(main, "常用", R.id.memorandum_type_add1);
        CheckBoardEditActivity edit = Board.follow(shadowOf(main).getNextStartedActivity(), CheckBoardEditActivity.class);
        // Advances the looper 200 ms so that the edit screen's posted work runs before the save
        // tap.
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
        // Tapping the root layout is how every test here saves. With empty content it shows the
        // notice and stores nothing, so only the sample memo remains.
        edit.findViewById(R.id.rootLayout).performClick();
        Board.idle();
        assertNotNull(Board.withText(edit.getWindow().getDecorView(), "请输入内容"));
        assertEquals(1, memos(0).size());
    }

    @Test
    public void editMemoTextPagesAndColour() {
        MainActivity main = Board.start();
        Board.addMemo(main, "常用", "第一条");
        Board.card(main, "第一条").performClick();
        CheckBoardEditActivity edit = Board.follow(shadowOf(main).getNextStartedActivity(), CheckBoardEditActivity.class);
        androidx.viewpager.widget.ViewPager pager = edit.findViewById(R.id.noScrollViewPager);
        // Page 0 is the new memo, so page 1 holds the sample memo; the last child view is taken as
        // that page.
        pager.setCurrentItem(1);
        Board.idle();
        TextView page = (TextView) pager.getChildAt(pager.getChildCount() - 1).findViewById(R.id.content_tv);
        assertTrue(page.getText().toString().startsWith("基本操作"));
        page.setText("改过的帮助");
        // The fourth colour button stores "#737cc9", which the card then shows as opaque
        // 0xff737cc9.
        edit.findViewById(R.id.color4_rl).performClick();
        Board.idle();
        edit.findViewById(R.id.rootLayout).performClick();
        Board.back(main);
        // Index 1, because the memo added in this test stays first.
        MemorandumTable changed = memos(0).get(1);
        assertEquals("改过的帮助", changed.getTitle());
        assertEquals("#737cc9", changed.getBackgroundColor());
        TextView card = Board.card(main, "改过的帮助");
        assertEquals(0xff737cc9, cardColor(card));
    }

    @Test
    public void tickTogglesDoneAndDarkensTheCard() {
        MainActivity main = Board.start();
        TextView card = Board.card(main, "基本操作");
        // The tick sets status 1 and darkens the card to 0xff2f2f2f. A second tick on the rebuilt
        // card sets status back to 0.
        Board.item(card).findViewById(R.id.end_click).performClick();
        Board.idle();
        assertEquals(1, memos(0).get(0).getStatus());
        assertEquals(0xff2f2f2f, cardColor(Board.card(main, "基本操作")));
        Board.item(Board.card(main, "基本操作")).findViewById(R.id.end_click).performClick();
        Board.idle();
        assertEquals(0, memos(0).get(0).getStatus());
    }

    /**
     * Opens the card, replaces the content, saves with a root tap and returns to the board. It
     * returns the first memo of the first group, which callers take to be the edited one.
     */
    private MemorandumTable editAndSave(MainActivity main, String card, String text) {
        Board.card(main, card).performClick();
        CheckBoardEditActivity edit = Board.follow(shadowOf(main).getNextStartedActivity(), CheckBoardEditActivity.class);
        ((TextView) edit.findViewById(R.id.content_tv)).setText(text);
        edit.findViewById(R.id.rootLayout).performClick();
        Board.back(main);
        return memos(0).get(0);
    }

    @Test
    public void editedUrlBecomesLinkMemoAndPhoneBecomesPhoneMemo() throws Exception {
        MainActivity main = Board.start();
        try (LocalWeb web = new LocalWeb("<html><head><title>示例页</title></head><body></body></html>")) {
            // Type 2 is a link memo whose address is kept in ready1. The title is filled in later
            // as page title, newline, address, so the test waits for it.
            MemorandumTable link = editAndSave(main, "基本操作", "http://www.example.com/page");
            assertEquals(2, link.getType());
            assertEquals("http://www.example.com/page", link.getReady1());
            assertEquals("示例页\nhttp://www.example.com/page",
                    Board.await(() -> memos(0).get(0).getTitle().startsWith("示例页") ? memos(0).get(0).getTitle() : null));
        }
        // Digits inside text still make a phone memo (type 1).
        Board.addMemo(main, "常用", "电话13800138000");
        assertEquals(1, memos(0).get(0).getType());
        // A number split by spaces is a phone memo whose card shows; edited to text, it is plain again.
        Board.addMemo(main, "常用", "电话 138 0013 8000");
        assertEquals(1, memos(0).get(0).getType());
        assertNotNull(Board.card(main, "电话 138 0013 8000"));
        assertEquals(0, editAndSave(main, "电话 138 0013 8000", "买菜").getType());
        // An address that can't be fetched keeps the link form with an empty page title.
        editAndSave(main, "买菜", "www.example.com");
        // With no page title the stored title starts with the newline, followed by the address.
        assertEquals("\nwww.example.com", Board.await(() -> memos(0).get(0).getTitle().startsWith("\n") ? memos(0).get(0).getTitle() : null));
    }

    /**
     * Opens a card's menu with a long click and picks the option by its text.
     */
    private void menu(MainActivity main, String card, String option) {
        Board.card(main, card).performLongClick();
        Board.idle();
        Board.click(Board.dialog(), option);
    }

    /**
     * Position in the group rows, matching memos(index), or -1 when no group has that name.
     */
    private int groupIndex(String name) {
        List<com.velmevio.checkboard.room.MemorandumTypeTable> types = Board.db().memorandumTypeDao().getSyncAll();
        for (int i = 0; i < types.size(); i++) if (types.get(i).getName().equals(name)) return i;
        return -1;
    }

    @Test
    public void memoMenuRecycleChangeGroupColourAndDelete() {
        MainActivity main = Board.start();
        Board.addMemo(main, "常用", "甲");
        Board.addMemo(main, "常用", "乙");
        menu(main, "甲", "移到回收站");
        assertEquals("甲", memos(groupIndex("回收站")).get(0).getTitle());
        menu(main, "乙", "更换分组");
        android.widget.ListView types = Board.dialog().findViewById(R.id.memorandum_types_list_view);
        // A layout pass is needed so the dialog's list has child views before getChildAt is used.
        Board.relayout(main);
        int other = Board.texts(types).indexOf("其他");
        types.performItemClick(types.getChildAt(other), other, other);
        Board.idle();
        assertEquals("乙", memos(groupIndex("其他")).get(0).getTitle());
        menu(main, "基本操作", "更换颜色");
        Board.dialog().findViewById(R.id.color6_tv).performClick();
        Board.idle();
        assertEquals("#8c8c8c", memos(0).get(0).getBackgroundColor());
        assertEquals(0xff8c8c8c, cardColor(Board.card(main, "基本操作")));
        // Deleting removes the only memo left in the first group, and its card disappears.
        menu(main, "基本操作", "删除");
        assertEquals(0, memos(0).size());
        assertNull(Board.card(main, "基本操作"));
    }

    @Test
    public void memoMenuEditTitleRefusesEmpty() {
        MainActivity main = Board.start();
        menu(main, "基本操作", "编辑标题");
        View dialog = Board.dialog();
        TextView title = dialog.findViewById(R.id.edit_text_memorandum_type);
        // Whitespace only is refused with a toast, and the title is left unchanged.
        title.setText("  ");
        title.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_DONE);
        Board.idle();
        assertEquals("标题不能为空", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        title.setText("新标题");
        title.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_DONE);
        Board.idle();
        assertEquals("新标题", memos(0).get(0).getTitle());
        assertNotNull(Board.card(main, "新标题"));
    }

    private void paste(MainActivity main, String group) {
        Board.inHeader(main, group, R.id.memorandum_type_paste1);
    }

    private void clip(String text) {
        ((android.content.ClipboardManager) org.robolectric.RuntimeEnvironment.getApplication()
                .getSystemService(android.content.Context.CLIPBOARD_SERVICE)).setText(text);
    }

    @Test
    public void cutMovesAndCopyDuplicatesOnPaste() {
        MainActivity main = Board.start();
        Board.addMemo(main, "常用", "剪我");
        menu(main, "剪我", "剪切");
        // Cut removes the card at once. The count check after the paste shows the memo was moved,
        // not duplicated.
        assertNull(Board.card(main, "剪我"));
        // Tapping the bracketed, collapsed title expands the group so that its header paste button
        // can be reached.
        Board.shows(main, "[ 其他 ]").performClick();
        paste(main, "其他");
        assertEquals("剪我", memos(groupIndex("其他")).get(0).getTitle());
        assertEquals(1, Board.db().memorandumDao().getTypeSyncAllMemorandums().stream().filter(m -> m.getTitle().equals("剪我")).count());
        menu(main, "基本操作", "复制");
        paste(main, "其他");
        // Copy leaves the original in place, so after the paste two memos start with that title.
        assertEquals(2, Board.db().memorandumDao().getTypeSyncAllMemorandums().stream().filter(m -> m.getTitle().startsWith("基本操作")).count());
    }

    @Test
    public void pasteClipboardAsLinkPhoneOrTextAndOpenThem() throws Exception {
        MainActivity main = Board.start();
        clip("x");
        paste(main, "常用");
        assertNotNull(Board.withText(main.getWindow().getDecorView(), "粘贴内容为空"));
        clip("今天开会");
        paste(main, "常用");
        assertEquals(0, memos(0).get(0).getType());
        clip("13800138000");
        paste(main, "常用");
        MemorandumTable phone = memos(0).get(0);
        assertEquals(1, phone.getType());
        TextView phoneCard = Board.card(main, "13800138000");
        android.text.Spanned spanned = (android.text.Spanned) phoneCard.getText();
        // Tapping the phone card's clickable span with CALL_PHONE granted starts ACTION_CALL with
        // a tel: URI.
        spanned.getSpans(0, spanned.length(), android.text.style.ClickableSpan.class)[0].onClick(phoneCard);
        android.content.Intent call = shadowOf(main).getNextStartedActivity();
        assertEquals(android.content.Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:13800138000", call.getDataString());
        // Without the call permission the number opens in the dialer.
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).denyPermissions(android.Manifest.permission.CALL_PHONE);
        spanned.getSpans(0, spanned.length(), android.text.style.ClickableSpan.class)[0].onClick(phoneCard);
        assertEquals(android.content.Intent.ACTION_DIAL, shadowOf(main).getNextStartedActivity().getAction());
        try (LocalWeb web = new LocalWeb("<html><head><title>新闻</title></head></html>")) {
            clip("http://www.example.com/news");
            paste(main, "常用");
            // Waits inside the LocalWeb block, so the title fetch is answered by the local page
            // before the server stops.
            Board.await(() -> memos(0).get(0).getType() == 2);
        }
        assertEquals("新闻\nhttp://www.example.com/news", memos(0).get(0).getTitle());
        // The card is labelled with a link prefix and the page title, while the stored title also
        // holds the address.
        Board.card(main, "[链接]新闻").performClick();
        android.content.Intent view = shadowOf(main).getNextStartedActivity();
        assertEquals(android.content.Intent.ACTION_VIEW, view.getAction());
        assertEquals("http://www.example.com/news", view.getDataString());
        // A page without a title, or an address without a scheme, still gives a link memo.
        try (LocalWeb web = new LocalWeb("<html><body>无标题</body></html>")) {
            clip("http://www.example.com/plain");
            paste(main, "常用");
            assertEquals("\nhttp://www.example.com/plain", Board.await(() -> memos(0).get(0).getTitle().endsWith("plain") ? memos(0).get(0).getTitle() : null));
        }
        // An address without a scheme is still a link memo. Here no LocalWeb is open, and the
        // expected title is empty.
        clip("www.example.com/more");
        paste(main, "常用");
        assertEquals("\nwww.example.com/more", Board.await(() -> memos(0).get(0).getTitle().endsWith("more") ? memos(0).get(0).getTitle() : null));
    }
}
