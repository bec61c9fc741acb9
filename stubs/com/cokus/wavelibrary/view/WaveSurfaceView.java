// Stand-in for cokus wavelibrary's WaveSurfaceView (com.cokus.wavelibrary.view): the view a
// recording's waveform is drawn on, written from the app's calls.
package com.cokus.wavelibrary.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Draws the loudness of the latest stretch of sound as bars around a middle line, newest on the
 * right. setLine_off sets the pixels kept free above and below the bars.
 */
public class WaveSurfaceView extends View {
    private static final int KEPT = 200;
    private final float[] peaks = new float[KEPT];
    private int count;
    private int lineOff;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public WaveSurfaceView(Context context) {
        this(context, null);
    }

    public WaveSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(0xFF396BFF);
        paint.setStrokeWidth(getResources().getDisplayMetrics().density);
    }

    public void setLine_off(int lineOff) {
        this.lineOff = lineOff;
        invalidate();
    }

    /** Adds the next stretch's peak (0..1); may be called from any thread. */
    public void addPeak(float peak) {
        synchronized (peaks) {
            peaks[count % KEPT] = Math.max(0, Math.min(1, peak));
            count++;
        }
        postInvalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float middle = getHeight() / 2f;
        float half = Math.max(0, middle - lineOff);
        canvas.drawLine(0, middle, getWidth(), middle, paint);
        float step = (float) getWidth() / KEPT;
        synchronized (peaks) {
            int shown = Math.min(count, KEPT);
            for (int i = 0; i < shown; i++) {
                float x = getWidth() - (shown - i) * step;
                float h = half * peaks[(count - shown + i) % KEPT];
                canvas.drawLine(x, middle - h, x, middle + h, paint);
            }
        }
    }
}
