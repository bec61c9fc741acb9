/*
 * Connects a CancelDialog's btnCancel, xuzhi and iv_close views to its onViewClicked when
 * ButterKnife binds. Each view is kept in a field so that unbind() can clear the three listeners.
 * No view field of the dialog is set.
 */
package com.elvelio.recording.window;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elvelio.recording.R;

public class CancelDialog_ViewBinding implements Unbinder {
  private CancelDialog target;

  private View view2131230854;

  private View view2131231527;

  private View view2131230996;

  @UiThread
  public CancelDialog_ViewBinding(CancelDialog target) {
    // Without a source view, lookups run against the dialog window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CancelDialog_ViewBinding(final CancelDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails at bind time if the layout lacks the id, and the description string
    // names what was being bound in that error.
    view = Utils.findRequiredView(source, R.id.btnCancel, "method 'onViewClicked'");
    view2131230854 = view;
    // Each of the three listeners is debounced, so a double tap on btnCancel reports onCancel
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.xuzhi, "method 'onViewClicked'");
    view2131231527 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onViewClicked'");
    view2131230996 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Throws on a repeat call; no local copy of target is needed because no field of the dialog is
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Removing the listeners stops a kept view from calling back into a dialog that is no longer
    // bound.
    view2131230854.setOnClickListener(null);
    view2131230854 = null;
    view2131231527.setOnClickListener(null);
    view2131231527 = null;
    view2131230996.setOnClickListener(null);
    view2131230996 = null;
  }
}
