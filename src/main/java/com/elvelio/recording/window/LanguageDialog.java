/*
 * Shows the given TranslateBean list in a RecyclerView through LanguageChooseAdapter and hands the
 * tapped bean to the listener before closing. The constructor reads the display metrics and the
 * screen height left after the status bar. onCreate uses them to size the rfl_lg frame, and
 * destroy() detaches the listener and context.
 */
package com.elvelio.recording.window;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.elvelio.recording.R;
import com.selmedor.record.adapter.LanguageChooseAdapter;
import com.selmedor.record.entity.TranslateBean;
import com.gz.baselibrary.utls.StatusBarUtils;

import java.util.List;

public class LanguageDialog extends Dialog {
    private OnDialogEventListener onDialogEventListener;
    private List<TranslateBean> languages;
    private Context context;
    @BindView(R.id.rl_marketplace)
    RecyclerView rlMarketplace;
    @BindView(R.id.rfl_lg)
    FrameLayout rfl_lg;
    protected DisplayMetrics mDisplayMetrics;
    /**
     * Screen height minus the status bar height from StatusBarUtils; it is computed once in the
     * constructor and not updated afterwards.
     */
    protected float mMaxHeight;

    public LanguageDialog(Context context, int themeResId, List<TranslateBean> languages, OnDialogEventListener eventListener) {
        // 父类的有参构造方法
        super(context, themeResId);
        // 传递过来的上下文对象
        this.context = context;
        this.languages=languages;
        this.onDialogEventListener=eventListener;
        mDisplayMetrics = context.getResources().getDisplayMetrics();
        mMaxHeight = mDisplayMetrics.heightPixels - StatusBarUtils.getHeight(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_language_select);
        ButterKnife.bind(this);
        LanguageChooseAdapter myAdapter=new LanguageChooseAdapter(languages,context);
        myAdapter.setListener(position -> {
            if (onDialogEventListener!=null){
                // position indexes languages, so the list must not change while the dialog
                // shows.
                onDialogEventListener.onClicked(languages.get(position));
            }
            // Closing comes after the callback, so with no listener a tap only closes the dialog.
            dismiss();
        });
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(context) ;//这里用线性显示 类似于listview

        rlMarketplace.setLayoutManager(layoutManager);
        rlMarketplace.setAdapter(myAdapter);
        // On a 1080 × 2340 screen with an 80-pixel status bar, mMaxHeight is 2260, so the frame is
        // 896 wide (1080 × 0.83, truncated) and 1582 high (2260 × 0.7, truncated).
        rfl_lg.setLayoutParams(new FrameLayout.LayoutParams
                ((int)(mDisplayMetrics.widthPixels*0.83),
                        (int)(mMaxHeight*0.7)));
    }

    public interface OnDialogEventListener {
        void onClicked(TranslateBean bean);
    }

    /**
     * Once the listener is null a row tap only closes; cancel() after dismiss() still fires any
     * OnCancelListener set on the Dialog.
     */
    public void destroy() {
        this.onDialogEventListener = null;
        context = null;
        dismiss();
        cancel();
    }
}
