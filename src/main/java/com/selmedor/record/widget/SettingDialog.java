/*
 * Bottom dialog with three seek bars. Once the layout is set and its views are bound, the OK
 * button passes the three progress values to the listener and then dismisses. The default button
 * sets all three bars back to 0, and the close button dismisses without reporting anything.
 * Calling destroy drops the listener and context and closes the dialog.
 */
package com.selmedor.record.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.SeekBar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selmedor.record.R;

/**
 * @description: 设置
 */

public class SettingDialog extends Dialog {

    private Context context;
    protected DisplayMetrics mDisplayMetrics;

    /**
     * May be null; it is checked before each use, and destroy sets it to null.
     */
    private OnDialogEventListener onDialogEventListener;
    @BindView(R.id.sbSpeechSize)
    SeekBar sbSpeechSize;//语速
    @BindView(R.id.sbIntonationSize)
    SeekBar sbIntonationSize;//语调
    @BindView(R.id.sbMusic)
    SeekBar sbMusic;//音量

    public SettingDialog(Context context, int themeResId, OnDialogEventListener onDialogEventListener) {
        super(context, themeResId);
        this.context = context;
        this.onDialogEventListener = onDialogEventListener;
        mDisplayMetrics = context.getResources().getDisplayMetrics();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_bottom_setting);
        // Must follow setContentView, because binding looks the views up in the content that was
        // just set.
        ButterKnife.bind(this);
    }

    @OnClick({R.id.rt_close, R.id.rt_ok, R.id.viewDefault})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rt_close:
                dismiss();
                break;
            case R.id.rt_ok:
                // After destroy the listener is null, so OK only dismisses.
                if (onDialogEventListener != null) {
                    onDialogEventListener.onSpeed(sbSpeechSize.getProgress(), sbIntonationSize.getProgress(), sbMusic.getProgress());
                }
                dismiss();
                break;
            case R.id.viewDefault:
                // Resetting does not notify the listener; values are reported only when OK is
                // pressed.
                sbSpeechSize.setProgress(0);
                sbIntonationSize.setProgress(0);
                sbMusic.setProgress(0);
                break;
        }
    }

    @Override
    public void show() {
        super.show();
        // Anchors the window to the bottom edge at full width with content height. Clearing the
        // decor padding lets the content reach the screen edges.
        WindowManager.LayoutParams p = getWindow().getAttributes();
        p.gravity = Gravity.BOTTOM;
        p.width = ViewGroup.LayoutParams.MATCH_PARENT;
        p.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        getWindow().getDecorView().setPadding(0, 0, 0, 0);
        getWindow().setAttributes(p);
    }

    public interface OnDialogEventListener {
        void onSpeed(int speed, int intonation, int music);
    }

    /**
     * Clears the references before closing. Calling both dismiss and cancel also runs any cancel
     * handling set on the dialog.
     */
    public void destroy() {
        onDialogEventListener = null;
        context = null;
        dismiss();
        cancel();
    }
}
