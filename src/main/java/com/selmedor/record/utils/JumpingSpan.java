package com.selmedor.record.utils;

import android.animation.ValueAnimator;
import android.text.TextPaint;
import android.text.style.MetricAffectingSpan;
import android.view.animation.LinearInterpolator;
import android.widget.TextView;

import java.lang.ref.WeakReference;

/**
 * Makes one character of a TextView jump: every cycle of duration ms it rises by floatDistance
 * times the text size and falls back in the first half, then rests. The span at position p starts
 * p * delay ms late, so neighbouring characters jump one after another like a wave. It runs until
 * oncancel(), or until its TextView is gone.
 */
public class JumpingSpan extends MetricAffectingSpan implements ValueAnimator.AnimatorUpdateListener {

    /**
     * Held weakly so the endlessly repeating animator does not keep a closed screen's TextView
     * alive.
     */
    private final WeakReference<TextView> textView;
    private final ValueAnimator animator;
    private final float height;
    private int shift;

    public JumpingSpan(TextView textView, int duration, int position, int delay, float floatDistance) {
        this.textView = new WeakReference<>(textView);
        // Fixed at construction; a later change of text size does not change the jump height.
        height = textView.getTextSize() * floatDistance;
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(duration);
        // Cast to long before multiplying so a large position * delay cannot overflow int.
        animator.setStartDelay((long) position * delay);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(this);
        animator.start();
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        TextView view = textView.get();
        if (view == null) {
            // The view is gone, so the animator stops itself instead of running forever.
            oncancel();
            return;
        }
        float fraction = animation.getAnimatedFraction();
        // At fraction 0.25, sin(π/2) = 1 gives shift = -height, the highest point; a negative
        // baselineShift moves the glyph up. From 0.5 to 1 it rests at 0.
        shift = fraction < 0.5f ? (int) (-height * Math.sin(Math.PI * fraction * 2)) : 0;
        view.invalidate();
    }

    /** Stops the jumping and puts the character back on the line. */
    public void oncancel() {
        animator.cancel();
        animator.removeAllUpdateListeners();
        shift = 0;
        TextView view = textView.get();
        if (view != null) {
            view.invalidate();
        }
    }

    @Override
    public void updateDrawState(TextPaint tp) {
        tp.baselineShift += shift;
    }

    @Override
    public void updateMeasureState(TextPaint tp) {
        // Also applied while measuring, so the line's metrics match what is drawn.
        tp.baselineShift += shift;
    }
}
