/*
 * Shows a bottom-anchored dialog listing the given strings in a RecyclerView, and reports the
 * tapped row's index to a listener before closing itself. The constructor only stores the data.
 * ButterKnife looks up the views in onCreate, which runs on the first show, so rl_share is null
 * until then. show() then stretches the window across the full width at the bottom. Closing
 * through the close control or destroy() sends no callback.
 */
package com.selmedor.record.window;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selmedor.record.R;
import com.selmedor.record.adapter.BottomChooseAdapter;

import java.util.List;

public class BottomDialog extends Dialog {
    private Context context;
    protected DisplayMetrics mDisplayMetrics;
    private List<String> items;
    @BindView(R.id.rl_share)
    RecyclerView rl_share;
    private OnDialogEventListener onDialogEventListener;

    public interface OnDialogEventListener {
        void onClicked(int i);
    }

    /**
     * Context and listener are held until destroy(). The listener may be null, in which case a row
     * tap only closes the dialog.
     */
    public BottomDialog(@NonNull Context context, int themeResId, List<String> data, OnDialogEventListener listenenr) {
        super(context, themeResId);
        this.context = context;
        items = data;
        onDialogEventListener = listenenr;
        mDisplayMetrics = context.getResources().getDisplayMetrics();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_bottom_select);
        ButterKnife.bind(this);
        BottomChooseAdapter adapter = new BottomChooseAdapter(items, context);
        // Dismisses after every row tap, whether or not a listener is set, so the dialog never
        // stays open after a choice.
        adapter.setListener(position -> {
            if (onDialogEventListener != null) {
                onDialogEventListener.onClicked(position);
            }
            dismiss();
        });
        LinearLayoutManager manage = new LinearLayoutManager(context);
        rl_share.setLayoutManager(manage);
        rl_share.setAdapter(adapter);
    }

    @OnClick({R.id.rt_close})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rt_close:
                dismiss();
                break;
        }
    }

    @Override
    public void show() {
        // Window attributes are set after super.show(), by which time onCreate has run and the
        // content is in place.
        super.show();

        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();

        layoutParams.gravity = Gravity.BOTTOM;
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        // Zeroing the decor padding lets the MATCH_PARENT width reach both screen edges instead of
        // stopping at the theme's insets.
        getWindow().getDecorView().setPadding(0, 0, 0, 0);
        getWindow().setAttributes(layoutParams);
    }

    /**
     * Clearing the listener first means a later row tap finds it null and only dismisses.
     */
    public void destroy() {
        onDialogEventListener = null;
        context = null;
        dismiss();
        this.cancel();
    }
}
