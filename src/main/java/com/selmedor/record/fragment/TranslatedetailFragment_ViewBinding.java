/*
 * Assigns the fragment's `tv_des` from the root view and clears it again on `unbind`. The lookup
 * throws if the id is absent, and a second `unbind` throws because `target` is already null.
 */
package com.selmedor.record.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selmedor.record.R;

public class TranslatedetailFragment_ViewBinding implements Unbinder {
  private TranslatedetailFragment target;

  public TranslatedetailFragment_ViewBinding(TranslatedetailFragment target, View source) {
    this.target = target;

    target.tv_des = Utils.findRequiredViewAsType(source, R.id.tv_des, "field 'tv_des'", TextView.class);
  }

  @Override
  public void unbind() {
    TranslatedetailFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_des = null;
  }
}
