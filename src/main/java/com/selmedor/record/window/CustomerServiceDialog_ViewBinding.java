/*
 * When ButterKnife binds the dialog, fills CustomerServiceDialog's three view fields and routes
 * taps on its two buttons to onViewClicked; unbind reverses this. Lookups start from the window's
 * decor view, so they only succeed after the content view is set.
 */
package com.selmedor.record.window;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selmedor.record.R;

public class CustomerServiceDialog_ViewBinding implements Unbinder {
  private CustomerServiceDialog target;

  private View tvDialogCancelView;

  private View tvDialogSureView;

  @UiThread
  public CustomerServiceDialog_ViewBinding(CustomerServiceDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CustomerServiceDialog_ViewBinding(final CustomerServiceDialog target, View source) {
    this.target = target;

    View view;
    target.rl_server = Utils.findRequiredViewAsType(source, R.id.rl_server, "field 'rl_server'", LinearLayout.class);
    // One lookup serves both the field and the click handler. castView then checks that the view
    // is a TextView and fails, naming the field, if it is not.
    view = Utils.findRequiredView(source, R.id.tv_dialog_cancel, "field 'tvDialogCancel' and method 'onViewClicked'");
    target.tvDialogCancel = Utils.castView(view, R.id.tv_dialog_cancel, "field 'tvDialogCancel'", TextView.class);
    // The raw view is kept separately so unbind can still detach its listener after the dialog's
    // field is nulled.
    tvDialogCancelView = view;
    // Debouncing ignores a second tap that arrives before the first is cleared, so a double tap
    // reports only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_dialog_sure, "field 'tvDialogSure' and method 'onViewClicked'");
    target.tvDialogSure = Utils.castView(view, R.id.tv_dialog_sure, "field 'tvDialogSure'", TextView.class);
    tvDialogSureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // target is copied to a local before the field is cleared, so its view fields can still be
    // nulled. A second unbind throws.
    CustomerServiceDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rl_server = null;
    target.tvDialogCancel = null;
    target.tvDialogSure = null;

    tvDialogCancelView.setOnClickListener(null);
    tvDialogCancelView = null;
    tvDialogSureView.setOnClickListener(null);
    tvDialogSureView = null;
  }
}
