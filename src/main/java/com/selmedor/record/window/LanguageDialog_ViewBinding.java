/*
 * When ButterKnife binds the dialog, assigns LanguageDialog's list and frame fields from its decor
 * view; unbind nulls them. No click listeners are set here, so row taps go entirely through the
 * adapter.
 */
package com.selmedor.record.window;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selmedor.record.R;

public class LanguageDialog_ViewBinding implements Unbinder {
  private LanguageDialog target;

  @UiThread
  public LanguageDialog_ViewBinding(LanguageDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LanguageDialog_ViewBinding(LanguageDialog target, View source) {
    this.target = target;

    // Each lookup fails, naming its field, if the id is missing or the view has another type.
    target.rlMarketplace = Utils.findRequiredViewAsType(source, R.id.rl_marketplace, "field 'rlMarketplace'", RecyclerView.class);
    target.rfl_lg = Utils.findRequiredViewAsType(source, R.id.rfl_lg, "field 'rfl_lg'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LanguageDialog target = this.target;
    // A second unbind throws, since target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlMarketplace = null;
    target.rfl_lg = null;
  }
}
