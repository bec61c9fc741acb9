/*
 * When ButterKnife binds a LanguageDialog, this class sets its rlMarketplace and rfl_lg fields
 * from the window's views and nulls them on unbind(). It attaches no click listeners, because row
 * taps arrive through the adapter.
 */
package com.elvelio.recording.window;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elvelio.recording.R;

public class LanguageDialog_ViewBinding implements Unbinder {
  private LanguageDialog target;

  @UiThread
  public LanguageDialog_ViewBinding(LanguageDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LanguageDialog_ViewBinding(LanguageDialog target, View source) {
    this.target = target;

    // Each lookup fails at bind time if the layout lacks the id or the view is of another type.
    target.rlMarketplace = Utils.findRequiredViewAsType(source, R.id.rl_marketplace, "field 'rlMarketplace'", RecyclerView.class);
    target.rfl_lg = Utils.findRequiredViewAsType(source, R.id.rfl_lg, "field 'rfl_lg'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LanguageDialog target = this.target;
    // A repeat unbind() throws; the local copy is what the field clearing below uses.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlMarketplace = null;
    target.rfl_lg = null;
  }
}
