/*
 * When ButterKnife binds a BottomDialog, this class sets its rl_share field and routes rt_close
 * clicks to onViewClicked; unbind() undoes both. The rt_close view is kept in a field so that
 * unbind can remove its listener.
 */
package com.elvelio.recording.window;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elvelio.recording.R;

public class BottomDialog_ViewBinding implements Unbinder {
  private BottomDialog target;

  private View view2131231140;

  @UiThread
  public BottomDialog_ViewBinding(BottomDialog target) {
    // Given only the dialog, views are looked up from its window's decor view, which holds the
    // content once setContentView has run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BottomDialog_ViewBinding(final BottomDialog target, View source) {
    this.target = target;

    View view;
    target.rl_share = Utils.findRequiredViewAsType(source, R.id.rl_share, "field 'rl_share'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.rt_close, "method 'onViewClicked'");
    view2131231140 = view;
    // DebouncingOnClickListener drops a second click that arrives before its posted reset, so a
    // quick double tap closes the sheet once.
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
    BottomDialog target = this.target;
    // A second unbind() throws, since target is null after the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rl_share = null;

    view2131231140.setOnClickListener(null);
    view2131231140 = null;
  }
}
