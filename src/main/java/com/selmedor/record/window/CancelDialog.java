/*
 * Presents a dialog from dialog_cancle with three tappable views. One reports onCancel and closes,
 * one reports onShow and stays open, and one just closes. ButterKnife wires the clicks during
 * onCreate.
 */
package com.selmedor.record.window;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selmedor.record.R;

public class CancelDialog extends Dialog {
    private Context context;
    private OnDialogEventListener onDialogEventListener;

    public interface OnDialogEventListener {
        void onCancel();

        void onShow();
    }

    public CancelDialog(@NonNull Context context, int themeResId, OnDialogEventListener listenenr) {
        super(context, themeResId);
        this.context = context;
        onDialogEventListener = listenenr;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_cancle);
        ButterKnife.bind(this);
    }

    @OnClick({R.id.btnCancel, R.id.xuzhi, R.id.iv_close})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnCancel:
                if (onDialogEventListener != null) {
                    onDialogEventListener.onCancel();
                }
                dismiss();
                break;
            // Unlike the other cases this leaves the dialog open, so the listener acts while it is
            // still shown.
            case R.id.xuzhi:
                if (onDialogEventListener != null) {
                    onDialogEventListener.onShow();
                }
                break;
            // Closes without any callback, so the listener is not told about this dismissal.
            case R.id.iv_close:
                dismiss();
                break;
        }
    }

    /**
     * After this, the null checks in onViewClicked skip the listener, so late taps do nothing
     * beyond closing.
     */
    public void destroy() {
        onDialogEventListener = null;
        context = null;
        dismiss();
        this.cancel();
    }
}
