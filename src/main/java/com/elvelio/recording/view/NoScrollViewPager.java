/*
 * A ViewPager whose swiping stays off until setScroll(true). The isScroll flag is read on each
 * touch by the intercept and touch handlers. While it is false, the pager neither takes gestures
 * from its children nor turns pages.
 */
package com.elvelio.recording.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

public class NoScrollViewPager extends ViewPager {
    /**
     * Starts false, so a new pager does not swipe.
     */
    private boolean isScroll;

    public NoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NoScrollViewPager(Context context) {
        super(context);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (isScroll) {
            return super.onInterceptTouchEvent(ev);
        } else {
            // Returning false leaves the gesture with the child views.
            return false;
        }

    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (isScroll) {
            return super.onTouchEvent(ev);
        } else {
            // Consuming the event without passing it to ViewPager means no drag or page change can
            // start.
            return true;
        }

    }

    public void setScroll(boolean isScroll) {
        this.isScroll = isScroll;
    }
}
