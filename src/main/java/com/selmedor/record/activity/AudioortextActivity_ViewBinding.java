/*
 * Connects AudioortextActivity to its layout: the constructor finds the title, back and list views
 * by id and stores them in the activity's fields, then routes clicks on ll_yun to Onclick. unbind
 * clears those fields and the click listener, and it may only run once.
 */
package com.selmedor.record.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selmedor.record.R;

public class AudioortextActivity_ViewBinding implements Unbinder {
  private AudioortextActivity target;

  private View llYunView;

  @UiThread
  public AudioortextActivity_ViewBinding(AudioortextActivity target) {
    // Uses the window's decor view as the root for all view lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AudioortextActivity_ViewBinding(AudioortextActivity target, View source) {
    this.target = target;

    // Each lookup fails with an exception if the view is missing or has a different type; the
    // quoted text names the field in that message.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", RelativeLayout.class);
    target.homeRy = Utils.findRequiredViewAsType(source, R.id.homeRy, "field 'homeRy'", RecyclerView.class);
    View view = Utils.findRequiredView(source, R.id.ll_yun, "method 'Onclick'");
    llYunView = view;
    // The debouncing listener drops repeat clicks that arrive in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Onclick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AudioortextActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.back = null;
    target.homeRy = null;

    llYunView.setOnClickListener(null);
    llYunView = null;
  }
}
