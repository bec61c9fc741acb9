/*
 * Checks two pieces of the document list UI. child(index) hosts DocumentChildFragment alone in a
 * bare FragmentActivity; a row is clicked and the FileDetailActivity it opens is checked,
 * including switching between its two tabs. slideList builds a RecyclerView with
 * DocumentListAdapter over two in-memory rows, and touch, swipe and tapAt send synthetic
 * MotionEvents into it. The tests check that a long leftward swipe opens a row to exactly the
 * width of its delete and rename buttons, that those buttons report the row's position to the
 * listener, and that a short swipe or a touch elsewhere closes it. The events list records
 * listener calls in order.
 */
package com.selmedor.record;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Rect;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selmedor.record.activity.FileDetailActivity;
import com.selmedor.record.adapter.DocumentListAdapter;
import com.selmedor.record.entity.DocumentEntity;
import com.selmedor.record.fragment.DocumentChildFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Issue N: the sample document tabs, the file detail with its two tabs, and rows that slide open. */
@RunWith(RobolectricTestRunner.class)
public class DocumentChildTest {
    private final AppDriver driver = new AppDriver();

    private String text(String id) {
        return ((TextView) driver.find(id)).getText().toString();
    }

    /** DocumentChildFragment.newInstance(index) on a screen of its own; its list. */
    private RecyclerView child(int index) {
        // commitNow attaches the fragment at once; settle then lets its list lay out so find can
        // see the rows.
        FragmentActivity host = (FragmentActivity) driver.start(FragmentActivity.class);
        host.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, DocumentChildFragment.newInstance(index)).commitNow();
        driver.settle();
        return (RecyclerView) driver.find("document_list");
    }

    private void openRow(RecyclerView list, int row) {
        // performClick uses the row's click listener directly, with no touch; the assertion
        // message carries the screen dump in case the detail did not open.
        list.getChildAt(row).performClick();
        driver.settle();
        assertTrue(driver.screen(), driver.current() instanceof FileDetailActivity);
    }

    @Test
    public void audioTabRowOpensDetailWithItsTextAndEmptyTranslation() {
        RecyclerView list = child(1);
        // Index 1 is the audio tab, whose sample data holds two rows.
        assertEquals(2, list.getChildCount());
        openRow(list, 0);
        assertEquals("音频文件转失败", text("tv_des"));
        driver.tapText("翻译文档");
        // 700 ms lets the tab switch finish before the text is read.
        driver.waitMs(700);
        assertEquals("暂时没有内容……", text("tv_des"));
    }

    @Test
    public void textTabRowOpensDetailWithBothTexts() {
        RecyclerView list = child(2);
        assertEquals(2, list.getChildCount());
        openRow(list, 1);
        assertTrue(text("tv_des").startsWith("欢迎使用百度语音识别服务"));
        driver.tapText("翻译文档");
        driver.waitMs(700);
        // The selected tab is drawn with larger text, so comparing text sizes tells which tab is
        // active.
        assertTrue(driver.findText("翻译文档").getTextSize() > driver.findText("原文档").getTextSize());
        assertTrue(text("tv_des").startsWith("Welcome to Use Baidu voice recognition service."));
        driver.tapText("原文档");
        driver.waitMs(700);
        assertTrue(text("tv_des").startsWith("欢迎使用百度语音识别服务"));
        // The back control closes the detail and returns to the host.
        driver.tap("back");
        assertFalse(driver.current() instanceof FileDetailActivity);
    }

    // ---- rows that slide open (DocumentListAdapter with ItemSlideHelper) ----

    private final List<String> events = new ArrayList<>();

    /**
     * Coordinates are relative to the list because the event goes straight to it; settle after
     * each event lets scrolling and layout run before the next.
     */
    private void touch(RecyclerView list, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        list.dispatchTouchEvent(event);
        event.recycle();
        driver.settle();
    }

    private void swipe(RecyclerView list, float fromX, float toX, float y) {
        touch(list, MotionEvent.ACTION_DOWN, fromX, y);
        // Ten evenly spaced moves; for example from x = 340 to x = 20 they are 308, 276, and so on
        // down to 20.
        for (int i = 1; i <= 10; i++) touch(list, MotionEvent.ACTION_MOVE, fromX + (toX - fromX) * i / 10, y);
        touch(list, MotionEvent.ACTION_UP, toX, y);
    }

    private void tapAt(RecyclerView list, View view) {
        Rect shown = new Rect(), in = new Rect();
        view.getGlobalVisibleRect(shown);
        list.getGlobalVisibleRect(in);
        // Subtracting the list's top-left turns the view's global visible centre into list
        // coordinates, so the tap lands on the visible part of the view.
        touch(list, MotionEvent.ACTION_DOWN, shown.centerX() - in.left, shown.centerY() - in.top);
        touch(list, MotionEvent.ACTION_UP, shown.centerX() - in.left, shown.centerY() - in.top);
    }

    private static boolean fullyShown(View view) {
        Rect shown = new Rect();
        // True only when the visible part is as wide as the view, so a partly clipped button
        // counts as not shown.
        return view.getGlobalVisibleRect(shown) && shown.width() == view.getWidth();
    }

    private RecyclerView slideList() {
        FragmentActivity host = (FragmentActivity) driver.start(FragmentActivity.class);
        // Two in-memory rows; nothing goes through the database.
        List<DocumentEntity> rows = new ArrayList<>();
        for (String name : new String[]{"alpha", "beta"}) {
            DocumentEntity entity = new DocumentEntity();
            entity.setName(name);
            entity.setType(1);
            entity.setTime("00:00:05");
            rows.add(entity);
        }
        RecyclerView list = new RecyclerView(host);
        list.setLayoutManager(new LinearLayoutManager(host));
        // Each callback records its position, so the assertions can tell which row a button
        // answered for.
        list.setAdapter(new DocumentListAdapter(rows, host, new DocumentListAdapter.OnEventListener() {
            public void onDelete(int position) { events.add("delete " + position); }
            public void onRename(int position) { events.add("rename " + position); }
            public void onSelect(int position) { events.add("select " + position); }
        }));
        host.setContentView(list);
        driver.settle();
        return list;
    }

    @Test
    public void swipeLeftShowsRowActionsThatAnswerForTheRow() {
        RecyclerView list = slideList();
        View row = list.getChildAt(1);
        View delete = row.findViewById(R.id.tv_delete), rename = row.findViewById(R.id.tv_rename);
        assertFalse(fullyShown(delete));
        float y = row.getTop() + row.getHeight() / 2f;
        // Swipes from 20 px inside the right edge to 20 px from the left, across nearly the whole
        // row.
        swipe(list, list.getWidth() - 20, 20, y);

        // The row scrolls by exactly the combined button width, not by the swipe distance.
        int range = delete.getWidth() + rename.getWidth();
        assertEquals(range, row.getScrollX());
        assertTrue(fullyShown(delete));
        assertTrue(fullyShown(rename));
        // The arrow is hidden while the row is open, and the other row stays closed.
        assertEquals(View.INVISIBLE, row.findViewById(R.id.arrow).getVisibility());
        assertEquals(0, list.getChildAt(0).getScrollX());

        tapAt(list, delete);
        tapAt(list, rename);
        // Both buttons report position 1, the swiped row.
        assertEquals(Arrays.asList("delete 1", "rename 1"), events);

        // a touch elsewhere closes the row, and opens nothing
        tapAt(list, list.getChildAt(0).findViewById(R.id.name));
        assertEquals(0, row.getScrollX());
        assertEquals(View.VISIBLE, row.findViewById(R.id.arrow).getVisibility());
        // Still two events: the closing tap produced no select.
        assertEquals(2, events.size());
    }

    @Test
    public void shortSwipeSlidesBack() {
        RecyclerView list = slideList();
        View row = list.getChildAt(0);
        // Taken as twice the delete width, which assumes rename is as wide as delete.
        int range = row.findViewById(R.id.tv_delete).getWidth() * 2;
        float right = list.getWidth() - 20;
        // A third of the range, for example 80 px of a 240 px range, is too short, so the row
        // slides back closed.
        swipe(list, right, right - range / 3f, row.getHeight() / 2f);
        assertEquals(0, row.getScrollX());
        assertEquals(View.VISIBLE, row.findViewById(R.id.arrow).getVisibility());
    }
}
