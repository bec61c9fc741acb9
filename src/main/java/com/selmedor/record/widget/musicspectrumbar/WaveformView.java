package com.selmedor.record.widget.musicspectrumbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * A scrolling bar graph of sound levels: each putValue(db) adds a bar on the right (0-100 dB
 * scale, centred on the middle line) while recording is not paused; old bars scroll off to the
 * left. A time line is drawn under or over the bars. With sliding on, a drag is reported to the
 * listener.
 */
public class WaveformView extends View {
    private static final int MAX_DB = 100;

    private final List<Integer> values = new ArrayList<>();
    private final Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint();
    private final float barWidth;
    /**
     * Starts paused, so putValue drops values until setRecordingPause(false).
     */
    private boolean recordingPause = true;
    private boolean timelineInBottom;
    private boolean canSliding = true;
    private WaveListener listener;

    public WaveformView(Context context) {
        this(context, null);
    }

    public WaveformView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Each bar gets a 3 dp slot and is drawn 2 dp thick, leaving a 1 dp gap.
        barWidth = 3 * getResources().getDisplayMetrics().density;
        barPaint.setColor(Color.parseColor("#3D7BF7"));
        barPaint.setStrokeWidth(barWidth * 2 / 3);
        linePaint.setColor(Color.parseColor("#CCCCCC"));
        linePaint.setStrokeWidth(1);
    }

    public void putValue(int db) {
        if (recordingPause) {
            return;
        }
        // Out-of-range values are clamped: 120 becomes 100, -5 becomes 0.
        values.add(Math.max(0, Math.min(MAX_DB, db)));
        invalidate();
    }

    public void deleteAll() {
        values.clear();
        invalidate();
    }

    public void setRecordingPause(boolean pause) {
        recordingPause = pause;
    }

    public void setTimelineInBottom(boolean inBottom) {
        timelineInBottom = inBottom;
        invalidate();
    }

    public void setCanSliding(boolean canSliding) {
        this.canSliding = canSliding;
    }

    public void setListener(WaveListener listener) {
        this.listener = listener;
    }

    /** Lets go of the bars; the view stays usable. */
    public void recycle() {
        values.clear();
        // After this, no drag is reported until a listener is set again.
        listener = null;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int w = getWidth();
        int h = getHeight();
        // The 1 px time line sits at y = 1 or h - 1, so it stays inside the view.
        float lineY = timelineInBottom ? h - 1 : 1;
        canvas.drawLine(0, lineY, w, lineY, linePaint);
        float mid = h / 2f;
        // values keeps every bar until deleteAll or recycle; only the newest that fit are drawn,
        // the newest at the right.
        int fit = (int) (w / barWidth);
        int first = Math.max(0, values.size() - fit);
        for (int i = first; i < values.size(); i++) {
            // Each bar is centred in its slot.
            float x = (i - first) * barWidth + barWidth / 2;
            // A bar is at least 1 px each way, so silence still shows, and it leaves 2 px at top
            // and bottom. With h = 100, a value of 50 reaches 50 * 48 / 100 = 24 px each way.
            float half = Math.max(1, values.get(i) * (h / 2f - 2) / MAX_DB);
            canvas.drawLine(x, mid - half, x, mid + half, barPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Each move while sliding is on and a listener is set calls onDrag and is consumed.
        if (canSliding && listener != null && event.getAction() == MotionEvent.ACTION_MOVE) {
            listener.onDrag();
            return true;
        }
        return super.onTouchEvent(event);
    }

    public interface WaveListener {
        void onDrag();

        void onTime(long time);

        void onCanRecording(boolean b);
    }
}
