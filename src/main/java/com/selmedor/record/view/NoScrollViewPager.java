/*
 * Extends ViewPager so that swiping can be switched off. isScroll starts false, so by default the
 * pager neither intercepts touches from its children nor turns pages, and setScroll(true) restores
 * normal paging.
 */
package com.selmedor.record.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

public class NoScrollViewPager extends ViewPager {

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
        return isScroll ? super.onInterceptTouchEvent(ev) : false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {

        // Returning true consumes the touch while paging is off, so ancestors do not receive it in
        // their own onTouchEvent.
        return isScroll ? super.onTouchEvent(ev) : true;
    }

    public void setScroll(boolean scroll) {
        isScroll = scroll;
    }
}
