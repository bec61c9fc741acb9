/*
 * When ButterKnife binds the dialog, connects CancelDialog's three clickable views to its
 * onViewClicked. Each view is kept so unbind can detach its listener. No fields on the dialog are
 * set, because the dialog declares no bound views.
 */
package com.selmedor.record.window;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selmedor.record.R;

public class CancelDialog_ViewBinding implements Unbinder {
  private CancelDialog target;

  private View btnCancelView;

  private View xuzhiView;

  private View ivCloseView;

  @UiThread
  public CancelDialog_ViewBinding(CancelDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CancelDialog_ViewBinding(final CancelDialog target, View source) {
    this.target = target;

    View view;
    // Each lookup fails with the quoted message if its id is absent from the dialog's content, so
    // all three ids must exist in the layout set in onCreate.
    view = Utils.findRequiredView(source, R.id.btnCancel, "method 'onViewClicked'");
    btnCancelView = view;
    // Debouncing ignores a rapid second tap until the listener resets, so one double tap reaches
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.xuzhi, "method 'onViewClicked'");
    xuzhiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onViewClicked'");
    ivCloseView = view;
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
    // Checks and clears target first, so a second unbind throws IllegalStateException instead of
    // touching the already-nulled view fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    btnCancelView.setOnClickListener(null);
    btnCancelView = null;
    xuzhiView.setOnClickListener(null);
    xuzhiView = null;
    ivCloseView.setOnClickListener(null);
    ivCloseView = null;
  }
}
