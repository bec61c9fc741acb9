/*
 * A themed dialog laid out from dialog_cancle whose three buttons are bound by ButterKnife in
 * onCreate and handled in onViewClicked. iv_close just closes; xuzhi reports onShow and leaves the
 * dialog open; btnCancel reports onCancel and then closes.
 */
package com.elvelio.recording.window;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.elvelio.recording.R;

public class CancelDialog extends Dialog {
    private OnDialogEventListener onDialogEventListener;
    private Context context;

    public CancelDialog(Context context, int themeResId,OnDialogEventListener eventListener) {
        // 父类的有参构造方法
        super(context, themeResId);
        // 传递过来的上下文对象
        this.context = context;
        this.onDialogEventListener=eventListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_cancle);
        ButterKnife.bind(this);
    }


    @OnClick({R.id.btnCancel, R.id.xuzhi,R.id.iv_close})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                dismiss();
                break;
            case R.id.xuzhi:
                // Unlike the other two buttons this branch does not dismiss, so the dialog stays
                // up after onShow returns.
                if (onDialogEventListener!=null){
                    onDialogEventListener.onShow();
                }
                break;
            case R.id.btnCancel:
                // onCancel runs before dismiss(), while the dialog is still showing.
                if (onDialogEventListener!=null){
                    onDialogEventListener.onCancel();
                }
                dismiss();
                break;
        }
    }

    public interface OnDialogEventListener {
        void onCancel();
        void onShow();
    }

    /**
     * With the listener nulled, a later xuzhi or btnCancel tap reports nothing; cancel() after
     * dismiss() also fires any OnCancelListener set on the Dialog.
     */
    public void destroy() {
        this.onDialogEventListener = null;
        context = null;
        dismiss();
        cancel();
    }
}
