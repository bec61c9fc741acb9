// Stand-in for jaygoo's WaveLineView (jaygoo.widget.wlv): a view of a few waving lines whose
// height follows the sound volume it is given.
package jaygoo.widget.wlv;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * Draws three sine lines across its width. setVolume (0..100, from any thread) sets how high they
 * swing; startAnim makes them move (about 30 frames a second while the view is attached), the
 * height easing towards the last volume given.
 */
public class WaveLineView extends View {
    private static final long FRAME_MS = 33;
    private static final int[] COLORS = {0xFF396BFF, 0x99396BFF, 0x55396BFF};

    private volatile int volume;
    private float shown;
    private float phase;
    private boolean animating;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private final Runnable frame = new Runnable() {
        @Override
        public void run() {
            phase += 0.35f;
            shown += (volume - shown) * 0.3f;
            invalidate();
            if (animating && isAttachedToWindow()) {
                postDelayed(this, FRAME_MS);
            }
        }
    };

    public WaveLineView(Context context) {
        this(context, null);
    }

    public WaveLineView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WaveLineView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
    }

    /** The volume to show, 0 (a flat line) to 100 (full height); may be called from any thread. */
    public void setVolume(int volume) {
        this.volume = Math.max(0, Math.min(100, volume));
    }

    /** Starts moving the lines (once; further calls do nothing). */
    public void startAnim() {
        if (!animating) {
            animating = true;
            removeCallbacks(frame);
            post(frame);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (animating) {
            removeCallbacks(frame);
            post(frame);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(frame);
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth(), height = getHeight();
        if (width <= 0 || height <= 0) {
            return;
        }
        float middle = height / 2f;
        // a quiet line still ripples a little, so a running recorder is seen to listen
        float amplitude = (height / 2f - paint.getStrokeWidth()) * Math.max(shown / 100f, 0.04f);
        for (int line = 0; line < COLORS.length; line++) {
            paint.setColor(COLORS[line]);
            float scale = 1f - line * 0.3f;
            path.reset();
            for (int x = 0; x <= width; x += 4) {
                double t = (double) x / width;
                // the swing fades towards both ends
                double envelope = Math.sin(Math.PI * t);
                float y = (float) (middle + amplitude * scale * envelope
                        * Math.sin(2 * Math.PI * 2.5 * t - phase * (1 + line * 0.25)));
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
