/*
 * Fills the five @BindView fields of AudioTextActivity by looking up each id in a source view and
 * casting it to the field's type, and nulls them again on unbind. The one-argument constructor
 * uses the activity window's decor view as the source, so it must run after the layout is set.
 */
package com.elvelio.recording.activity;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elvelio.recording.R;

public class AudioTextActivity_ViewBinding implements Unbinder {
  private AudioTextActivity target;

  @UiThread
  public AudioTextActivity_ViewBinding(AudioTextActivity target) {
    // The decor view holds the whole window, so it contains every id of the content layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AudioTextActivity_ViewBinding(AudioTextActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or has a different view type; the quoted text names
    // the field in that error.
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", RelativeLayout.class);
    target.mtitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mtitle'", TextView.class);
    target.start = Utils.findRequiredViewAsType(source, R.id.start, "field 'start'", Button.class);
    target.pause = Utils.findRequiredViewAsType(source, R.id.pause, "field 'pause'", Button.class);
    target.stop = Utils.findRequiredViewAsType(source, R.id.stop, "field 'stop'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AudioTextActivity target = this.target;
    // target is nulled on the first unbind, so a second call fails here instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to the views.
    target.back = null;
    target.mtitle = null;
    target.start = null;
    target.pause = null;
    target.stop = null;
  }
}
