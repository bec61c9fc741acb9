/*
 * When ButterKnife binds the dialog, sets BottomDialog's list field and wires its close control to
 * onViewClicked; unbind undoes both. Lookups start from the dialog's decor view, so they need the
 * content view to be set first.
 */
package com.selmedor.record.window;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selmedor.record.R;

public class BottomDialog_ViewBinding implements Unbinder {
  private BottomDialog target;

  private View rtCloseView;

  @UiThread
  public BottomDialog_ViewBinding(BottomDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BottomDialog_ViewBinding(final BottomDialog target, View source) {
    this.target = target;

    View view;
    // Fails with the quoted field name if rl_share is missing from the layout or is not a
    // RecyclerView.
    target.rl_share = Utils.findRequiredViewAsType(source, R.id.rl_share, "field 'rl_share'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.rt_close, "method 'onViewClicked'");
    rtCloseView = view;
    // The debouncing listener ignores a repeat tap that arrives before it resets, so a double tap
    // calls onViewClicked once.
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
    BottomDialog target = this.target;
    // unbind may run only once; a second call throws because target is already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rl_share = null;

    rtCloseView.setOnClickListener(null);
    rtCloseView = null;
  }
}
