/*
 * Connects RecordingActivity's annotated fields to views looked up by id and routes clicks on
 * back, microphone, rerecording and save to its onClick. The constructor fills the fields and
 * keeps each clickable view, so unbind can later null every field, remove the listeners and drop
 * the activity reference. Each lookup is a required one, so a missing or wrongly typed view fails
 * during binding rather than at first use.
 */
package com.selmedor.record.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selmedor.record.R;

import jaygoo.widget.wlv.WaveLineView;

public class RecordingActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; null means the bindings are already gone.
   */
  private RecordingActivity target;

  /**
   * Clickable views are kept only so unbind can remove their listeners.
   */
  private View viewBack;
  private View viewMicrophone;
  private View viewRerecording;
  private View viewSave;

  @UiThread
  public RecordingActivity_ViewBinding(RecordingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RecordingActivity_ViewBinding(final RecordingActivity target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.add_text = Utils.findRequiredViewAsType(source, R.id.add_text, "field 'add_text'", TextView.class);
    // The description string names both field and method for the error raised when the view is
    // absent.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onClick'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", RelativeLayout.class);
    viewBack = view;
    // ButterKnife's DebouncingOnClickListener drops rapid repeat clicks; all four listeners call
    // the same onClick, which switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.microphone, "field 'microphone' and method 'onClick'");
    target.microphone = Utils.castView(view, R.id.microphone, "field 'microphone'", ImageView.class);
    viewMicrophone = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mtime = Utils.findRequiredViewAsType(source, R.id.time, "field 'mtime'", TextView.class);
    target.waveSfv = Utils.findRequiredViewAsType(source, R.id.wavesfv, "field 'waveSfv'", WaveLineView.class);
    target.state_tv = Utils.findRequiredViewAsType(source, R.id.state_tv, "field 'state_tv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rerecording, "field 'rerecording' and method 'onClick'");
    target.rerecording = Utils.castView(view, R.id.rerecording, "field 'rerecording'", LinearLayout.class);
    viewRerecording = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.save, "field 'save' and method 'onClick'");
    target.save = Utils.castView(view, R.id.save, "field 'save'", LinearLayout.class);
    viewSave = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RecordingActivity target = this.target;
    // A second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.add_text = null;
    target.back = null;
    target.microphone = null;
    target.mtime = null;
    target.waveSfv = null;
    target.state_tv = null;
    target.rerecording = null;
    target.save = null;

    // Removing the listeners stops the views from holding the activity through them.
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewMicrophone.setOnClickListener(null);
    viewMicrophone = null;
    viewRerecording.setOnClickListener(null);
    viewRerecording = null;
    viewSave.setOnClickListener(null);
    viewSave = null;
  }
}
