/*
 * A non-cancelable dialog that shows a single message. When it is built with a LiveData, each show
 * posts true to that LiveData 1500 ms later so an observer can react.
 */
package com.selmedor.record.widget

import android.app.Dialog
import android.content.Context
import android.widget.TextView

import androidx.annotation.StyleRes
import androidx.lifecycle.MutableLiveData

import com.selmedor.record.R

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class FinishDialog : Dialog {

    lateinit var tvLoadingTx: TextView

    // Only set when created with the live data constructor
    private var hideFinishDialog: MutableLiveData<Boolean>? = null

    /**
     * Every public constructor funnels into this one, which inflates the layout and sets the text.
     */
    private constructor(context: Context?, @StyleRes themeResId: Int, string: String?) :
            super(context!!, themeResId) {
        setCanceledOnTouchOutside(false)
        setContentView(R.layout.layout_finish_dialog)
        tvLoadingTx = findViewById(R.id.tv_loading_tx)
        tvLoadingTx.text = string

    }

    /**
     * Uses the translation-success string resource as the message.
     */
    constructor(context: Context?, hideFinishDialog: MutableLiveData<Boolean>) :
            this(context, R.style.finish_dialog, context?.getString(R.string.trans_success)) {
        this.hideFinishDialog = hideFinishDialog
    }


    constructor(context: Context?, string: String?) :
            this(context, R.style.finish_dialog, string) {
    }

    /**
     * The isShowing guard makes repeat dismiss calls do nothing.
     */
    override fun dismiss() {
        if (isShowing) {
            super.dismiss()

        }
    }

    override fun show() {
        if (!isShowing) {
            super<Dialog>.show()

            // The coroutine runs off the main thread, hence postValue. It does nothing when no
            // LiveData was supplied.
            GlobalScope.launch {
                delay(1500)
                hideFinishDialog?.postValue(true)
            }

        }
    }
}
