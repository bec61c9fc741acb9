/*
 * A dialog with cancel and confirm text buttons. Its panel rl_server is sized in onCreate to 83%
 * of the screen width, using display metrics read in the constructor. ButterKnife binds the views
 * and both clicks. Each button notifies its own listener method and then closes the dialog, and
 * destroy() detaches the listener.
 */
package com.elvelio.recording.window;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.elvelio.recording.R;

public class CustomerServiceDialog extends Dialog {
    @BindView(R.id.rl_server)
    LinearLayout rl_server;
    private OnDialogEventListener onDialogEventListener;
    private Context context;
    @BindView(R.id.tv_dialog_cancel)
    TextView tvDialogCancel;
    @BindView(R.id.tv_dialog_sure)
    TextView tvDialogSure;
    protected DisplayMetrics mDisplayMetrics;

    public CustomerServiceDialog(Context context, int themeResId, OnDialogEventListener eventListener) {
        // 父类的有参构造方法
        super(context, themeResId);
        // 传递过来的上下文对象
        this.context = context;
        this.onDialogEventListener=eventListener;
        mDisplayMetrics = context.getResources().getDisplayMetrics();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_customer_service);
        ButterKnife.bind(this);
        // The width is truncated to int: on a 1080-pixel-wide screen, 1080 × 0.83 = 896.4 gives
        // 896. The height wraps the content.
        rl_server.setLayoutParams(new FrameLayout.LayoutParams((int)(mDisplayMetrics.widthPixels*0.83), ViewGroup.LayoutParams.WRAP_CONTENT));
    }


    @OnClick({R.id.tv_dialog_cancel, R.id.tv_dialog_sure})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Both branches call the listener before dismiss(); with no listener the tap only
            // closes the dialog.
            case R.id.tv_dialog_cancel:
                if (onDialogEventListener!=null){
                    onDialogEventListener.onCancel();
                }
                dismiss();
                break;
            case R.id.tv_dialog_sure:
                if (onDialogEventListener!=null){
                    onDialogEventListener.onClicked();
                }
                dismiss();
                break;

        }
    }

    public interface OnDialogEventListener {
        void onClicked();
        void onCancel();
    }

    /**
     * After this, taps reach no listener; cancel() after dismiss() still fires any
     * OnCancelListener set on the Dialog.
     */
    public void destroy() {
        this.onDialogEventListener = null;
        context = null;
        dismiss();
        cancel();
    }
}
