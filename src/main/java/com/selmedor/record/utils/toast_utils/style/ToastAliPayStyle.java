/*
 * Gives the centred gravity and builds a new white-on-dark rounded TextView on each call, with
 * sizes in dp scaled by screen density.
 */
package com.selmedor.record.utils.toast_utils.style;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

/**
 * A dark rounded toast in the middle of the screen.
 */
public class ToastAliPayStyle {
    private final Context mContext;

    public ToastAliPayStyle(Context context) {
        mContext = context;
    }

    public int getGravity() {
        return Gravity.CENTER;
    }

    public TextView createView() {
        // Density converts dp to pixels: at density 2, the 12 dp padding becomes 24 px vertically
        // and 48 px horizontally.
        float density = mContext.getResources().getDisplayMetrics().density;
        TextView view = new TextView(mContext);
        view.setTextColor(Color.WHITE);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        int padding = (int) (12 * density);
        view.setPadding(padding * 2, padding, padding * 2, padding);
        GradientDrawable background = new GradientDrawable();
        // The colour is ARGB, so its alpha byte E6 (230 of 255) makes the background mostly
        // opaque.
        background.setColor(0xE6353535);
        background.setCornerRadius(8 * density);
        view.setBackground(background);
        return view;
    }
}
