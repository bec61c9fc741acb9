package com.selmedor.record.widget.wave2;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * The listening wave: three sine lines across the view whose height follows the loudness given
 * in setVolume (0 to 100); each new volume moves the waves on, so they run while sound comes in.
 */
public class WaveLineView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private int volume;
    private float phase;

    public WaveLineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
        paint.setColor(0xFF396BFF);
    }

    public void setVolume(int volume) {
        this.volume = Math.max(0, Math.min(100, volume));
        // The waves move 0.6 rad per new volume, so they run only while volumes come in.
        phase += 0.6f;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int width = getWidth();
        float middle = getHeight() / 2f;
        // a flat line in silence, up to the full height at volume 100
        float amplitude = middle * Math.max(volume, 3) / 100f;
        for (int line = 0; line < 3; line++) {
            // The lines fade (alpha 255, 175, 95) and shrink (scale 1, 0.7, 0.4) from front to
            // back.
            paint.setAlpha(255 - line * 80);
            float scale = 1f - line * 0.3f;
            path.reset();
            // A point every 4 px; when the width is not a multiple of 4, the last point falls
            // short of the right edge.
            for (int x = 0; x <= width; x += 4) {
                // fades to the middle at both ends
                double edge = Math.sin(Math.PI * x / width);
                // Two sine periods across the width, each line shifted 1 rad from the one before.
                float y = (float) (middle + amplitude * scale * edge * Math.sin(2 * Math.PI * x / width * 2 + phase + line));
                if (x == 0) {
                    path.moveTo(x, y);
                } else {
                    path.lineTo(x, y);
                }
            }
            canvas.drawPath(path, paint);
        }
    }
}
