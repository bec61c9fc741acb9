// Stand-in for MusicSpectrumBar (com.caesar.musicspectrumbarlibrary): a seek bar drawn as the
// sound's loudness bars, with the played part in colour; the user drags it to a position.
package com.caesar.musicspectrumbarlibrary;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Draws the gains given by setDatas (one bar each, scaled to the loudest) across its width; the
 * position is a percentage (0..100) set by setCurrent or by dragging, which the listener hears.
 */
public class MusicSpectrumBar extends View {

    public interface OnSeekChangeListener {
        /** The position moved to progress percent; fromUser when the user dragged it. */
        void onProgressChanged(double progress, boolean fromUser);

        void onStartTrackingTouch();

        /** The user let go at progress percent. */
        void onStopTrackingTouch(int progress);
    }

    private volatile int[] datas = new int[0];
    private double current;
    private OnSeekChangeListener listener;
    private final Paint played = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint rest = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint cursor = new Paint(Paint.ANTI_ALIAS_FLAG);

    public MusicSpectrumBar(Context context) {
        this(context, null);
    }

    public MusicSpectrumBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MusicSpectrumBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        played.setColor(Color.parseColor("#396BFF"));
        rest.setColor(Color.parseColor("#C8D3F0"));
        cursor.setColor(Color.parseColor("#E8553E"));
        cursor.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
    }

    /** The gains to draw; may be called from any thread. */
    public void setDatas(int[] datas) {
        this.datas = datas == null ? new int[0] : datas;
        postInvalidate();
    }

    /** Moves the position to percent (0..100). */
    public void setCurrent(double percent) {
        current = clamp(percent);
        invalidate();
    }

    public void setOnSeekBarChangeListener(OnSeekChangeListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        int height = getHeight() - getPaddingTop() - getPaddingBottom();
        int[] gains = datas;
        float density = getResources().getDisplayMetrics().density;
        float barWidth = 2 * density, step = 3 * density;
        int bars = (int) (width / step);
        if (width <= 0 || height <= 0 || bars == 0) {
            return;
        }
        int max = 1;
        for (int gain : gains) {
            max = Math.max(max, gain);
        }
        float middle = getPaddingTop() + height / 2f;
        float playedX = (float) (getPaddingLeft() + width * current / 100);
        for (int bar = 0; bar < bars; bar++) {
            // Each bar shows the loudest of the frames it covers.
            int gain = 0;
            if (gains.length > 0) {
                int from = (int) ((long) bar * gains.length / bars);
                int to = Math.max(from + 1, (int) ((long) (bar + 1) * gains.length / bars));
                for (int i = from; i < to && i < gains.length; i++) {
                    gain = Math.max(gain, gains[i]);
                }
            }
            float half = Math.max(density, height / 2f * gain / max);
            float left = getPaddingLeft() + bar * step;
            canvas.drawRect(left, middle - half, left + barWidth, middle + half, left < playedX ? played : rest);
        }
        canvas.drawLine(playedX, getPaddingTop(), playedX, getPaddingTop() + height, cursor);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        if (!isEnabled() || width <= 0) {
            return false;
        }
        current = clamp((event.getX() - getPaddingLeft()) * 100.0 / width);
        invalidate();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                if (listener != null) {
                    listener.onStartTrackingTouch();
                    listener.onProgressChanged(current, true);
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                if (listener != null) {
                    listener.onProgressChanged(current, true);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (listener != null) {
                    listener.onStopTrackingTouch((int) current);
                }
                return true;
            default:
                return true;
        }
    }

    private static double clamp(double percent) {
        return Double.isNaN(percent) ? 0 : Math.max(0, Math.min(100, percent));
    }
}
