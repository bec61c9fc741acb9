package com.selmedor.record.dialog;

import android.app.Dialog;
import android.content.Context;

import com.selmedor.record.R;

/**
 * A small "please wait" dialog (a spinner and a text) that the user cannot dismiss; the screen
 * that shows it hides it when its work ends.
 */
public class LoadingDialog extends Dialog {

    public LoadingDialog(Context context) {
        super(context, R.style.loading_dialog);
        setContentView(R.layout.dialog_loading);
        // Neither back nor an outside touch closes it; only dismiss() from the screen does.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }
}
