// Stand-in for XPopup (com.lxj.xpopup): the attach-list popup, a real popup window below (or, with
// no room, above) the view it is attached to, at its end; a tap on a row closes it and reports the
// row.
package com.lxj.xpopup.impl;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.lxj.xpopup.interfaces.OnSelectListener;

public class AttachListPopupView {
    private final View atView;
    private final PopupWindow window;

    public AttachListPopupView(Context context, View atView, String[] data, int[] iconIds, OnSelectListener selectListener) {
        this.atView = atView;
        LinearLayout list = new LinearLayout(context);
        list.setOrientation(LinearLayout.VERTICAL);
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.WHITE);
        background.setCornerRadius(dp(context, 6));
        background.setStroke(1, 0xFFDDDDDD);
        list.setBackground(background);
        list.setPadding(0, dp(context, 4), 0, dp(context, 4));
        window = new PopupWindow(list, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        window.setOutsideTouchable(true);
        window.setElevation(dp(context, 4));
        for (int i = 0; i < data.length; i++) {
            LinearLayout row = new LinearLayout(context);
            row.setGravity(Gravity.CENTER_VERTICAL);
            row.setMinimumWidth(dp(context, 120));
            row.setPadding(dp(context, 16), dp(context, 10), dp(context, 24), dp(context, 10));
            if (iconIds != null && i < iconIds.length) {
                ImageView icon = new ImageView(context);
                icon.setImageResource(iconIds[i]);
                row.addView(icon, new LinearLayout.LayoutParams(dp(context, 18), dp(context, 18)));
            }
            TextView text = new TextView(context);
            text.setText(data[i]);
            text.setTextColor(0xFF333333);
            text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            text.setPadding(dp(context, 10), 0, 0, 0);
            row.addView(text);
            final int position = i;
            row.setOnClickListener(v -> {
                window.dismiss();
                if (selectListener != null) selectListener.onSelect(position, data[position]);
            });
            list.addView(row);
        }
        // Placed by its size: the window's end meets the view's end.
        list.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        window.setWidth(list.getMeasuredWidth());
        window.setHeight(list.getMeasuredHeight());
    }

    /** Shows the popup at the attached view's end, below it (above when there is no room). */
    public AttachListPopupView show() {
        window.showAsDropDown(atView, 0, 0, Gravity.END);
        return this;
    }

    private static int dp(Context context, float dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }
}
