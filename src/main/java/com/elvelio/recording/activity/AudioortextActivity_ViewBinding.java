/*
 * Binds AudioortextActivity's title, back and list views by id from a source view, and sends
 * clicks on the ll_yun view to the activity's Onclick through a debouncing listener. That view is
 * kept in a field so unbind can detach the listener. Unbind then nulls the activity's fields and
 * rejects a second call.
 */
package com.elvelio.recording.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elvelio.recording.R;

public class AudioortextActivity_ViewBinding implements Unbinder {
  private AudioortextActivity target;

  /**
   * Kept only so unbind can remove the click listener it was given.
   */
  private View llYunView;

  @UiThread
  public AudioortextActivity_ViewBinding(AudioortextActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AudioortextActivity_ViewBinding(final AudioortextActivity target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", RelativeLayout.class);
    target.homeRy = Utils.findRequiredViewAsType(source, R.id.homeRy, "field 'homeRy'", RecyclerView.class);
    View view;
    // Throws if ll_yun is missing; the quoted text names the handler method in that error.
    view = Utils.findRequiredView(source, R.id.ll_yun, "method 'Onclick'");
    llYunView = view;
    // The debouncing listener ignores further clicks until it re-enables itself, so a quick double
    // tap runs Onclick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.Onclick(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AudioortextActivity target = this.target;
    // target is nulled on the first unbind, so a repeat call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.back = null;
    target.homeRy = null;

    // Removing the listener drops its reference to the activity before the view field is cleared.
    llYunView.setOnClickListener(null);
    llYunView = null;
  }
}
