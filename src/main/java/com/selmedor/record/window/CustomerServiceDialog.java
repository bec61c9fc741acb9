/*
 * Shows a two-button confirm dialog from dialog_customer_service, with its panel sized to a fixed
 * share of the screen width. Each button reports its own listener method and then closes the
 * dialog. destroy() drops the listener, so later taps only close it.
 */
package com.selmedor.record.window;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selmedor.record.R;

public class CustomerServiceDialog extends Dialog {
    private Context context;
    protected DisplayMetrics mDisplayMetrics;
    @BindView(R.id.rl_server)
    LinearLayout rl_server;
    @BindView(R.id.tv_dialog_cancel)
    TextView tvDialogCancel;
    @BindView(R.id.tv_dialog_sure)
    TextView tvDialogSure;
    private OnDialogEventListener onDialogEventListener;

    public interface OnDialogEventListener {
        void onCancel();

        void onClicked();
    }

    public CustomerServiceDialog(@NonNull Context context, int themeResId, OnDialogEventListener listenenr) {
        super(context, themeResId);
        this.context = context;
        onDialogEventListener = listenenr;
        // Display metrics are read here so onCreate can size the panel; they reflect the screen as
        // it was at construction.
        mDisplayMetrics = context.getResources().getDisplayMetrics();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_customer_service);
        ButterKnife.bind(this);
        // 83% of the screen width, truncated: on a 1080-pixel-wide screen, 1080 * 0.83 = 896.4
        // becomes 896. The height is left to the content.
        int w = (int) (mDisplayMetrics.widthPixels * 0.83);
        FrameLayout.LayoutParams params1 = new FrameLayout.LayoutParams(w, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Replacing rl_server's params with FrameLayout ones assumes its parent in the layout is a
        // FrameLayout.
        rl_server.setLayoutParams(params1);
    }

    @OnClick({R.id.tv_dialog_cancel, R.id.tv_dialog_sure})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_dialog_cancel:
                if (onDialogEventListener != null) {
                    onDialogEventListener.onCancel();
                }
                // Both buttons dismiss after notifying the listener, so neither choice leaves the
                // dialog open.
                dismiss();
                break;
            case R.id.tv_dialog_sure:
                if (onDialogEventListener != null) {
                    onDialogEventListener.onClicked();
                }
                dismiss();
                break;
        }
    }

    public void destroy() {
        onDialogEventListener = null;
        context = null;
        dismiss();
        this.cancel();
    }
}
