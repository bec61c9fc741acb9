package com.selmedor.record.helper;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Lets the rows of a list slide sideways: a row dragged to the left shows what lies past its right
 * edge (its actions), up to the callback's range; let go past half the range it stays open, else it
 * slides back. Touching the list anywhere but an open row's actions closes that row first.
 */
public class ItemSlideHelper implements RecyclerView.OnItemTouchListener {

    public interface Callback {
        /** How far the row may slide, in pixels. */
        int getHorizontalRange(RecyclerView.ViewHolder holder);

        RecyclerView.ViewHolder getChildViewHolder(View childView);

        /** The row under this point of the list, or null. */
        View findTargetView(float x, float y);

        /** dir < 0: the row slides left (opens); dir > 0: it slides back right (closes). */
        void getHorizontalDirection(RecyclerView.ViewHolder holder, int dir);
    }

    private final Callback callback;
    private final int touchSlop;
    private RecyclerView.ViewHolder holder;
    private RecyclerView.ViewHolder openHolder;
    private float downX, downY, lastX;
    private boolean dragging;

    public ItemSlideHelper(Context context, Callback callback) {
        this.callback = callback;
        // Movement under this many pixels counts as a tap, not a drag.
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
        float x = e.getX(), y = e.getY();
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = x;
                downY = y;
                dragging = false;
                View target = callback.findTargetView(x, y);
                // scrollX 0 means the row is closed, so it is forgotten and this touch is handled
                // normally.
                if (openHolder != null && openHolder.itemView.getScrollX() == 0) {
                    openHolder = null; // closed by its adapter meanwhile
                }
                if (openHolder != null) {
                    View open = openHolder.itemView;
                    // The actions lie past the row's visible width. For example, with right 1080
                    // and scrollX 240, any x of 840 or more is on the actions.
                    boolean onActions = target == open && x >= open.getRight() - open.getScrollX();
                    if (!onActions) {
                        // the touch only closes the open row
                        slideTo(openHolder, 0);
                        holder = null;
                        // true takes the whole gesture; with holder null, onTouchEvent ignores it,
                        // so this touch only closes the row.
                        return true;
                    }
                }
                holder = target == null ? null : callback.getChildViewHolder(target);
                // Not intercepted yet: taps still reach the row until a sideways drag starts.
                return false;
            case MotionEvent.ACTION_MOVE:
                // Only a drag beyond the slop that is more horizontal than vertical is taken;
                // otherwise the list keeps its vertical scroll.
                if (holder != null && Math.abs(x - downX) > touchSlop && Math.abs(x - downX) > Math.abs(y - downY)) {
                    dragging = true;
                    // Restarts from here rather than from downX, so the slop distance does not
                    // make the row jump.
                    lastX = x;
                    return true;
                }
                return false;
            default:
                return false;
        }
    }

    @Override
    public void onTouchEvent(RecyclerView rv, MotionEvent e) {
        if (holder == null || !dragging) return;
        View view = holder.itemView;
        int range = callback.getHorizontalRange(holder);
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                // A finger moving left gives a positive dx, which grows scrollX and opens the row.
                int dx = (int) (lastX - e.getX());
                lastX = e.getX();
                // Clamped to 0..range. For example, range 300, scrollX 280 and dx 50 give 300.
                int scroll = Math.max(0, Math.min(range, view.getScrollX() + dx));
                if (scroll != view.getScrollX()) {
                    // Negative while opening and positive while closing, as Callback states.
                    callback.getHorizontalDirection(holder, view.getScrollX() - scroll);
                    view.scrollTo(scroll, 0);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Snaps open past half the range. With range 300 it opens from 151 and closes at
                // 150 or less.
                slideTo(holder, view.getScrollX() > range / 2 ? range : 0);
                dragging = false;
                break;
        }
    }

    private void slideTo(RecyclerView.ViewHolder holder, int scroll) {
        View view = holder.itemView;
        // The direction is reported even when the row is already at the target.
        callback.getHorizontalDirection(holder, scroll > 0 ? -1 : 1);
        view.scrollTo(scroll, 0);
        // Only this one row is tracked as open.
        openHolder = scroll > 0 ? holder : null;
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }
}
