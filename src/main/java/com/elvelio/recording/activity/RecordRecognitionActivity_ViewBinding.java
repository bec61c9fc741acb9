/*
 * Butter Knife view binding for RecordRecognitionActivity. The constructor looks up thirteen views
 * under a root view and assigns them to the activity's fields. It routes clicks on seven views to
 * the activity's single onClick method through debouncing listeners. Three of those views
 * (add_text, back, rl_btn) are both fields and click targets. copy, share, translate and
 * iv_warn_close are click-only and are held just by this binding. unbind clears the fields and
 * listeners and may run only once.
 */
package com.elvelio.recording.activity;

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

import com.cokus.wavelibrary.view.WaveSurfaceView;
import com.elvelio.recording.R;

public class RecordRecognitionActivity_ViewBinding implements Unbinder {
  private RecordRecognitionActivity target;

  private View viewAddText;
  private View viewBack;
  private View viewRlBtn;
  private View viewCopy;
  private View viewShare;
  private View viewTranslate;
  private View viewIvWarnClose;

  @UiThread
  public RecordRecognitionActivity_ViewBinding(RecordRecognitionActivity target) {
    // Without an explicit root, lookups search the activity's whole decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RecordRecognitionActivity_ViewBinding(final RecordRecognitionActivity target,
      View source) {
    this.target = target;

    View view;
    // Each required lookup throws, naming the field, if the id is missing or the view is of
    // another type.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    // add_text is found once and then cast, because the same view serves both as a field and as a
    // click source.
    view = Utils.findRequiredView(source, R.id.add_text, "field 'add_text' and method 'onClick'");
    target.add_text = Utils.castView(view, R.id.add_text, "field 'add_text'", TextView.class);
    viewAddText = view;
    // Every clickable view gets its own debouncing listener, and all of them end in onClick, which
    // tells them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onClick'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", RelativeLayout.class);
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These views are only assigned to fields; none of them gets a click listener here.
    target.txtresult = Utils.findRequiredViewAsType(source, R.id.txtresult, "field 'txtresult'", TextView.class);
    target.microphone = Utils.findRequiredViewAsType(source, R.id.microphone, "field 'microphone'", ImageView.class);
    target.tv_state = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'tv_state'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_btn, "field 'rl_btn' and method 'onClick'");
    target.rl_btn = Utils.castView(view, R.id.rl_btn, "field 'rl_btn'", RelativeLayout.class);
    viewRlBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.fl_coperation = Utils.findRequiredViewAsType(source, R.id.fl_coperation, "field 'fl_coperation'", FrameLayout.class);
    target.ll_try_warn = Utils.findRequiredViewAsType(source, R.id.ll_try_warn, "field 'll_try_warn'", LinearLayout.class);
    // The field mtime is bound to the id time, and waveSfv below to wavesfv, so field and id names
    // do not always match.
    target.mtime = Utils.findRequiredViewAsType(source, R.id.time, "field 'mtime'", TextView.class);
    target.waveSfv = Utils.findRequiredViewAsType(source, R.id.wavesfv, "field 'waveSfv'", WaveSurfaceView.class);
    target.state_tv = Utils.findRequiredViewAsType(source, R.id.state_tv, "field 'state_tv'", TextView.class);
    target.ch_num = Utils.findRequiredViewAsType(source, R.id.ch_num, "field 'ch_num'", TextView.class);
    // copy, share, translate and iv_warn_close have no activity fields; keeping them here is what
    // lets unbind detach their listeners.
    view = Utils.findRequiredView(source, R.id.copy, "method 'onClick'");
    viewCopy = view;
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
    view = Utils.findRequiredView(source, R.id.translate, "method 'onClick'");
    viewTranslate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_warn_close, "method 'onClick'");
    viewIvWarnClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    RecordRecognitionActivity target = this.target;
    // Guard against a second unbind: target is nulled right after this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every view field so the activity no longer points at the old view tree.
    target.title = null;
    target.add_text = null;
    target.back = null;
    target.txtresult = null;
    target.microphone = null;
    target.tv_state = null;
    target.rl_btn = null;
    target.fl_coperation = null;
    target.ll_try_warn = null;
    target.mtime = null;
    target.waveSfv = null;
    target.state_tv = null;
    target.ch_num = null;

    // All seven click listeners are removed, and their holders nulled, so no view keeps a listener
    // that references the activity.
    viewAddText.setOnClickListener(null);
    viewAddText = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewRlBtn.setOnClickListener(null);
    viewRlBtn = null;
    viewCopy.setOnClickListener(null);
    viewCopy = null;
    viewShare.setOnClickListener(null);
    viewShare = null;
    viewTranslate.setOnClickListener(null);
    viewTranslate = null;
    viewIvWarnClose.setOnClickListener(null);
    viewIvWarnClose = null;
  }
}
