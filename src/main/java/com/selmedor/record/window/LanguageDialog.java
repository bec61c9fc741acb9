/*
 * Lists TranslateBean choices in a RecyclerView inside a panel sized from the screen, and hands
 * the chosen bean, not its index, to a listener before closing. The usable height is the screen
 * height minus the status bar; it is computed once in the constructor and scaled in onCreate.
 * ButterKnife binds the views in onCreate, so rlMarketplace and rfl_lg are null before the first
 * show.
 */
package com.selmedor.record.window;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.selmedor.record.R;
import com.selmedor.record.adapter.LanguageChooseAdapter;
import com.selmedor.record.entity.TranslateBean;
import com.gz.baselibrary.utls.StatusBarUtils;

import java.util.List;

public class LanguageDialog extends Dialog {
    private Context context;
    protected DisplayMetrics mDisplayMetrics;
    private List<TranslateBean> languages;
    @BindView(R.id.rl_marketplace)
    RecyclerView rlMarketplace;
    private OnDialogEventListener onDialogEventListener;
    @BindView(R.id.rfl_lg)
    FrameLayout rfl_lg;
    /**
     * 屏幕最大高度
     */
    protected float mMaxHeight;

    public interface OnDialogEventListener {
        void onClicked(TranslateBean localBean);
    }

    public LanguageDialog(@NonNull Context context, int themeResId, List<TranslateBean> data, OnDialogEventListener listenenr) {
        super(context, themeResId);
        this.context = context;
        // The same list is given to the adapter and indexed on click, so positions match beans
        // only while the list is unchanged.
        languages = data;
        onDialogEventListener = listenenr;
        mDisplayMetrics = context.getResources().getDisplayMetrics();
        // Example: a 2340-pixel-tall screen with an 80-pixel status bar gives 2260.
        mMaxHeight = mDisplayMetrics.heightPixels - StatusBarUtils.getHeight(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_language_select);
        ButterKnife.bind(this);
        LanguageChooseAdapter adapter = new LanguageChooseAdapter(languages, context);
        // Reports the TranslateBean at the tapped position, which must still be within
        // languages.
        adapter.setListener(position -> {
            if (onDialogEventListener != null) {
                onDialogEventListener.onClicked(languages.get(position));
            }
            dismiss();
        });
        LinearLayoutManager manage = new LinearLayoutManager(context);
        rlMarketplace.setLayoutManager(manage);
        rlMarketplace.setAdapter(adapter);

        int w = (int) (mDisplayMetrics.widthPixels * 0.83);
        // Takes 70% of the usable height and 83% of the width, truncated: 2260 * 0.7 = 1582 and
        // 1080 * 0.83 = 896.4, which becomes 896. The list therefore scrolls inside a fixed box
        // rather than growing with its content.
        int h = (int) (mMaxHeight * 0.7);
        FrameLayout.LayoutParams params1 = new FrameLayout.LayoutParams(w, h);
        rfl_lg.setLayoutParams(params1);

    }

    /**
     * Clearing the listener makes later row taps only dismiss, since the click lambda checks for
     * null.
     */
    public void destroy() {
        onDialogEventListener = null;
        context = null;
        dismiss();
        this.cancel();
    }
}
