/*
 * Finds an image view and two text views inside a root view and stores them in the target's
 * fields, then clears those fields on unbind so the target no longer holds them. Each lookup
 * throws if the id is absent or the view has another type.
 */
package com.selmedor.record.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selmedor.record.R;

public class RequestResultStatusView_ViewBinding implements Unbinder {

    private RequestResultStatusView target;

    public RequestResultStatusView_ViewBinding(RequestResultStatusView target) {
        // Uses the target itself as the lookup root, so its child views must already be inflated
        // when this runs.
        this(target, target);
    }

    public RequestResultStatusView_ViewBinding(RequestResultStatusView target, View view) {
        this.target = target;

        target.mIv = Utils.findRequiredViewAsType(view, R.id.layout_request_result_status_iv, "field 'mIv'", ImageView.class);
        target.mTvHint = Utils.findRequiredViewAsType(view, R.id.layout_request_result_status_tv_hint, "field 'mTvHint'", TextView.class);
        target.mTvAction = Utils.findRequiredViewAsType(view, R.id.layout_request_result_status_tv_action, "field 'mTvAction'", TextView.class);
    }

    @Override
    public void unbind() {
        RequestResultStatusView target = this.target;
        // Unbinding is allowed once; a second call throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mIv = null;
        target.mTvHint = null;
        target.mTvAction = null;
    }
}
