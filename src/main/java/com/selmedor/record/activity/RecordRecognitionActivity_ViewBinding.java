/*
 * Connects RecordRecognitionActivity to its layout in the style of a Butter Knife binder. The
 * constructor finds each view by id in the source view and assigns fourteen of them to the
 * activity's fields. It gives nine clickable views a debouncing listener, and each of those
 * listeners forwards to the activity's single onClick. Every clickable view is also kept in this
 * class's own view* fields, so unbind can detach the listeners later. unbind clears both the
 * activity's fields and these references. It may run only once.
 */
package com.selmedor.record.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selmedor.record.R;

import jaygoo.widget.wlv.WaveLineView;

public class RecordRecognitionActivity_ViewBinding implements Unbinder {
  private RecordRecognitionActivity target;

  /**
   * These references exist only so that unbind can remove listeners. Four of the views
   * (iv_warn_close, share, copy and translate) have no field on the activity at all.
   */
  private View viewBack;

  private View viewRecordingCentre;

  private View viewRerecording;

  private View viewSave;

  private View viewLlTryWarn;

  private View viewIvWarnClose;

  private View viewShare;

  private View viewCopy;

  private View viewTranslate;

  @UiThread
  public RecordRecognitionActivity_ViewBinding(RecordRecognitionActivity target) {
    // Uses the window's decor view as the search root, so any id in the activity's content can be
    // found. setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RecordRecognitionActivity_ViewBinding(final RecordRecognitionActivity target,
      View source) {
    this.target = target;

    View view;
    // If the layout lacks this id, the lookup throws an exception that carries this description,
    // so a layout change fails at bind time rather than later with a null.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onClick'");
    // Checks that the view really is a RelativeLayout and fails with the field description if it
    // is not.
    target.back = Utils.castView(view, R.id.back, "field 'back'", RelativeLayout.class);
    viewBack = view;
    // A debouncing listener drops a second click that arrives before the first one has been
    // handled, so a quick double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener forwards to the same onClick, so the activity must tell the views apart
        // by their id.
        target.onClick(p0);
      }
    });
    // Views that take no clicks are found and cast in one step, with no listener and no reference
    // kept here.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.microphone = Utils.findRequiredViewAsType(source, R.id.microphone, "field 'microphone'", ImageView.class);
    target.txtresult = Utils.findRequiredViewAsType(source, R.id.txtresult, "field 'txtresult'", TextView.class);
    target.waveSfv = Utils.findRequiredViewAsType(source, R.id.wavesfv, "field 'waveSfv'", WaveLineView.class);
    target.tvHint = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'tvHint'", TextView.class);
    target.ch_num = Utils.findRequiredViewAsType(source, R.id.ch_num, "field 'ch_num'", TextView.class);
    target.fl_coperation = Utils.findRequiredViewAsType(source, R.id.fl_coperation, "field 'fl_coperation'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.recording_centre, "field 'recordingCentre' and method 'onClick'");
    target.recordingCentre = Utils.castView(view, R.id.recording_centre, "field 'recordingCentre'", LinearLayout.class);
    viewRecordingCentre = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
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
    view = Utils.findRequiredView(source, R.id.ll_try_warn, "field 'll_try_warn' and method 'onClick'");
    target.ll_try_warn = Utils.castView(view, R.id.ll_try_warn, "field 'll_try_warn'", LinearLayout.class);
    viewLlTryWarn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mtime = Utils.findRequiredViewAsType(source, R.id.time, "field 'mtime'", TextView.class);
    // This view gets only a click handler and is never stored on the activity.
    view = Utils.findRequiredView(source, R.id.iv_warn_close, "method 'onClick'");
    viewIvWarnClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.share, "method 'onClick'");
    viewShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.copy, "method 'onClick'");
    viewCopy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.translate, "method 'onClick'");
    viewTranslate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Clearing target before any other work makes a second unbind fail at once with this
    // exception.
    RecordRecognitionActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After unbind the activity holds no view references, so using one of these fields afterwards
    // gives a null.
    target.back = null;
    target.title = null;
    target.microphone = null;
    target.txtresult = null;
    target.waveSfv = null;
    target.tvHint = null;
    target.ch_num = null;
    target.fl_coperation = null;
    target.recordingCentre = null;
    target.state_tv = null;
    target.rerecording = null;
    target.save = null;
    target.ll_try_warn = null;
    target.mtime = null;

    // Each anonymous listener captured target, so removing the listeners drops the views' hold on
    // the activity.
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewRecordingCentre.setOnClickListener(null);
    viewRecordingCentre = null;
    viewRerecording.setOnClickListener(null);
    viewRerecording = null;
    viewSave.setOnClickListener(null);
    viewSave = null;
    viewLlTryWarn.setOnClickListener(null);
    viewLlTryWarn = null;
    viewIvWarnClose.setOnClickListener(null);
    viewIvWarnClose = null;
    viewShare.setOnClickListener(null);
    viewShare = null;
    viewCopy.setOnClickListener(null);
    viewCopy = null;
    viewTranslate.setOnClickListener(null);
    viewTranslate = null;
  }
}
