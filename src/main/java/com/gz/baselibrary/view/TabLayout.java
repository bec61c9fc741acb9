/*
 * Builds one FrameLayout per pager page, each holding a centred title, and wraps each in a Tab;
 * the index of the selected tab is kept in selected. A tap, or the pager's page listener, goes
 * through select, which notifies the listeners and invalidates so that dispatchDraw paints the
 * indicator under that child. Children are added in the same order as the tabs list, so a tab's
 * position is also its child index.
 */
package com.gz.baselibrary.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.gz.baselibrary.R;
import com.gz.baselibrary.utls.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * A row of tabs over a ViewPager: one tab per page, titled with the page's title. Tapping a tab or
 * turning the page selects it; a line of the indicator width under the selected tab marks it.
 */
public class TabLayout extends LinearLayout {
    /** Tabs as wide as their content. */
    public static final int MODE_SCROLLABLE = 0;
    /** Tabs share the width equally. */
    public static final int MODE_FIXED = 1;

    public interface OnTabSelectedListener {
        void onTabSelected(Tab tab);

        void onTabUnselected(Tab tab);

        void onTabReselected(Tab tab);
    }

    public static class Tab {
        private final FrameLayout view;
        private final CharSequence text;
        private final int position;
        private View customView;

        Tab(FrameLayout view, CharSequence text, int position) {
            this.view = view;
            this.text = text;
            this.position = position;
        }

        /** Shows this view in the tab in place of its title. */
        public Tab setCustomView(View customView) {
            this.customView = customView;
            // The title TextView is removed, but getText still returns the page title.
            view.removeAllViews();
            view.addView(customView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
            return this;
        }

        public View getCustomView() {
            return customView;
        }

        public CharSequence getText() {
            return text;
        }

        public int getPosition() {
            return position;
        }
    }

    private final List<Tab> tabs = new ArrayList<>();
    private final List<OnTabSelectedListener> listeners = new ArrayList<>();
    private final Paint indicatorPaint = new Paint();
    private int indicatorWidth;
    private int mode = MODE_FIXED;
    /**
     * -1 means no tab is selected, and dispatchDraw then draws nothing.
     */
    private int selected = -1;
    private ViewPager viewPager;
    private final ViewPager.OnPageChangeListener pageListener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            // Skips a page that select has already announced, as when a tab tap selects it before
            // calling setCurrentItem.
            if (position != selected) select(position);
        }
    };

    public TabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setWillNotDraw(false);
        indicatorPaint.setColor(context.getResources().getColor(R.color.colorPrimary));
    }

    /** Width of the line under the selected tab, in pixels (0: the tab's width). */
    public void setIndicatorWidth(int width) {
        indicatorWidth = width;
        invalidate();
    }

    public void setTabMode(int mode) {
        this.mode = mode;
        // Existing tabs get new params so that a mode change applies to them as well.
        for (Tab tab : tabs) tab.view.setLayoutParams(tabParams());
    }

    /** One tab per page of the pager's adapter; the pager's page is selected. */
    public void setupWithViewPager(ViewPager pager) {
        // Detaching from the old pager keeps it from driving this layout after the switch.
        if (viewPager != null) viewPager.removeOnPageChangeListener(pageListener);
        viewPager = pager;
        removeAllViews();
        tabs.clear();
        // With -1, the first select reports onTabSelected instead of onTabReselected.
        selected = -1;
        PagerAdapter adapter = pager.getAdapter();
        // A pager without an adapter gives no tabs.
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            FrameLayout view = new FrameLayout(getContext());
            TextView title = new TextView(getContext());
            title.setText(adapter.getPageTitle(i));
            title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            title.setTextColor(getResources().getColor(R.color.color_1A1A1A));
            view.addView(title, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
            Tab tab = new Tab(view, adapter.getPageTitle(i), i);
            view.setOnClickListener(v -> {
                // select runs before setCurrentItem so the page listener finds position equal to
                // selected and does not notify a second time.
                select(tab.position);
                viewPager.setCurrentItem(tab.position);
            });
            tabs.add(tab);
            addView(view, tabParams());
        }
        pager.addOnPageChangeListener(pageListener);
        // Nothing is selected when the adapter has no pages.
        if (!tabs.isEmpty()) select(pager.getCurrentItem());
    }

    public int getTabCount() {
        return tabs.size();
    }

    public Tab getTabAt(int index) {
        // An out-of-range index gives null rather than throwing.
        return index >= 0 && index < tabs.size() ? tabs.get(index) : null;
    }

    public void addOnTabSelectedListener(OnTabSelectedListener listener) {
        listeners.add(listener);
    }

    private void select(int position) {
        int old = selected;
        selected = position;
        // Iterating over a copy lets a listener add listeners while it is being notified.
        for (OnTabSelectedListener listener : new ArrayList<>(listeners)) {
            // Example: with tab 1 selected, select(1) gives onTabReselected, while select(2) gives
            // onTabUnselected for tab 1 and then onTabSelected for tab 2. From -1 there is only
            // onTabSelected.
            if (old == position) {
                listener.onTabReselected(tabs.get(position));
            } else {
                if (old >= 0) listener.onTabUnselected(tabs.get(old));
                listener.onTabSelected(tabs.get(position));
            }
        }
        invalidate();
    }

    private LayoutParams tabParams() {
        // Fixed mode uses zero width with weight 1, so three tabs on a 900 px row get 300 px each.
        return mode == MODE_FIXED ? new LayoutParams(0, LayoutParams.MATCH_PARENT, 1)
                : new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        // Draws nothing when no tab is selected or the index has no child.
        if (selected < 0 || selected >= getChildCount()) return;
        View tab = getChildAt(selected);
        // Example: a tab from 100 to 300 px has its centre at 200. With indicatorWidth 40 the bar
        // spans 180 to 220; with 0 it spans the whole tab. In both cases it is 2 dp tall at the
        // bottom edge.
        int width = indicatorWidth > 0 ? indicatorWidth : tab.getWidth();
        int center = (tab.getLeft() + tab.getRight()) / 2;
        canvas.drawRect(center - width / 2f, getHeight() - ScreenUtils.dp2px(2), center + width / 2f, getHeight(), indicatorPaint);
    }
}
