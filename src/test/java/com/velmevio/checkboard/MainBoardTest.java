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
        String symbol = Board.db().memorandumTypeDao().getSyncAll().get(group).getSymbol();
        return Board.db().memorandumDao().getTypeMemorandums(symbol);
    }

    private static int cardColor(TextView card) {
        return ((GradientDrawable) ((View) card.getParent()).getBackground()).getColor().getDefaultColor();
    }

    @Test
    public void addMemoFromHeaderShowsItFirst() {
        MainActivity main = Board.start();
        Board.addMemo(main, "常用", "买牛奶");
        assertEquals("买牛奶", memos(0).get(0).getTitle());
        assertNotNull(Board.card(main, "买牛奶"));
        List<String> shown = Board.texts(main.getWindow().getDecorView());
        assertTrue(shown.indexOf("买牛奶") < shown.indexOf(shown.stream().filter(s -> s.startsWith("基本操作")).findFirst().get()));
    }

    @Test
    public void emptyMemoWarnsAndStoresNothing() {
        MainActivity main = Board.start();
        Board.inHeader(main, "常用", R.id.memorandum_type_add1);
        CheckBoardEditActivity edit = Board.follow(shadowOf(main).getNextStartedActivity(), CheckBoardEditActivity.class);
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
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
        pager.setCurrentItem(1);
        Board.idle();
        TextView page = (TextView) pager.getChildAt(pager.getChildCount() - 1).findViewById(R.id.content_tv);
        assertTrue(page.getText().toString().startsWith("基本操作"));
        page.setText("改过的帮助");
        edit.findViewById(R.id.color4_rl).performClick();
        Board.idle();
        edit.findViewById(R.id.rootLayout).performClick();
        Board.back(main);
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
        Board.item(card).findViewById(R.id.end_click).performClick();
        Board.idle();
        assertEquals(1, memos(0).get(0).getStatus());
        assertEquals(0xff2f2f2f, cardColor(Board.card(main, "基本操作")));
        Board.item(Board.card(main, "基本操作")).findViewById(R.id.end_click).performClick();
        Board.idle();
        assertEquals(0, memos(0).get(0).getStatus());
    }
}
