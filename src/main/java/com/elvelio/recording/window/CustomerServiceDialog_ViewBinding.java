/*
 * Binds a CustomerServiceDialog's rl_server, tvDialogCancel and tvDialogSure fields and routes
 * both text views' clicks to onViewClicked. unbind() nulls those three fields and removes the two
 * listeners, so the dialog must not touch these views after unbinding.
 */
package com.elvelio.recording.window;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elvelio.recording.R;

public class CustomerServiceDialog_ViewBinding implements Unbinder {
  private CustomerServiceDialog target;

  private View view2131231459;

  private View view2131231460;

  @UiThread
  public CustomerServiceDialog_ViewBinding(CustomerServiceDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CustomerServiceDialog_ViewBinding(final CustomerServiceDialog target, View source) {
    this.target = target;

    View view;
    target.rl_server = Utils.findRequiredViewAsType(source, R.id.rl_server, "field 'rl_server'", LinearLayout.class);
    // One lookup serves both the field and the listener; castView checks that the found view is a
    // TextView and fails, naming tvDialogCancel, if it is not.
    view = Utils.findRequiredView(source, R.id.tv_dialog_cancel, "field 'tvDialogCancel' and method 'onViewClicked'");
    target.tvDialogCancel = Utils.castView(view, R.id.tv_dialog_cancel, "field 'tvDialogCancel'", TextView.class);
    view2131231459 = view;
    // Debounced, so a double tap on either button triggers onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_dialog_sure, "field 'tvDialogSure' and method 'onViewClicked'");
    target.tvDialogSure = Utils.castView(view, R.id.tv_dialog_sure, "field 'tvDialogSure'", TextView.class);
    view2131231460 = view;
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
    CustomerServiceDialog target = this.target;
    // Throws on a second call; the local copy lets the dialog's fields be cleared after
    // this.target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rl_server = null;
    target.tvDialogCancel = null;
    target.tvDialogSure = null;

    // The two clickable views were kept only so their listeners can be removed here.
    view2131231459.setOnClickListener(null);
    view2131231459 = null;
    view2131231460.setOnClickListener(null);
    view2131231460 = null;
  }
}
