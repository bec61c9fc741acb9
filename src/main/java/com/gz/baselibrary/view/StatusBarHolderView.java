package com.gz.baselibrary.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.gz.baselibrary.utls.StatusBarUtils;

/**
 * A view as tall as the status bar, standing in for it above a toolbar.
 */
public class StatusBarHolderView extends View {

    public StatusBarHolderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The height is always the status bar's, whatever height the layout asks for; the width
        // follows the spec.
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                StatusBarUtils.getHeight(getContext()));
    }
}
