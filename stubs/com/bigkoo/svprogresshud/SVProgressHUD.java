/*
 * Builds a dialog holding a spinner and white status text on a translucent dark panel;
 * showWithStatus sets the text and shows it, and dismiss closes it and toasts any non-empty
 * message.
 */
package com.bigkoo.svprogresshud;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

/**
 * Stand-in for SVProgressHUD, which no registry serves: a progress dialog with a status text,
 * shown and dismissed for real; dismissing with a message shows that message as a toast.
 */
public class SVProgressHUD {
    public enum SVProgressHUDMaskType {None, Clear, Black, Gradient, ClearCancel, BlackCancel, GradientCancel}

    private final Context mContext;
    private final Dialog mDialog;
    private final TextView mStatus;

    public SVProgressHUD(Context context) {
        mContext = context;
        mDialog = new Dialog(context);
        mDialog.setCancelable(false);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        int padding = (int) (24 * context.getResources().getDisplayMetrics().density);
        layout.setPadding(padding, padding, padding, padding);
        layout.setBackgroundColor(0xCC000000);
        layout.addView(new ProgressBar(context));
        mStatus = new TextView(context);
        mStatus.setTextColor(Color.WHITE);
        layout.addView(mStatus);
        mDialog.setContentView(layout);
        if (mDialog.getWindow() != null) {
            mDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    public void showWithStatus(String status, SVProgressHUDMaskType maskType) {
        mStatus.setText(status);
        mDialog.setCancelable(maskType.name().endsWith("Cancel"));
        mDialog.show();
    }

    public boolean isShowing() {
        return mDialog.isShowing();
    }

    /** Closes the HUD; a non-empty message is then shown briefly. */
    public void dismiss(int status, String msg) {
        mDialog.dismiss();
        if (msg != null && !msg.isEmpty()) {
            Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
        }
    }
}
