/*
 * Connects `RecognitionFragment`'s fields and click handler to the views under a given root. The
 * constructor looks up two views by id and assigns them to the fragment's fields. It then attaches
 * a debouncing listener to five clickable views, each forwarding the click to `target.onClick`. It
 * keeps those five views so that `unbind` can detach their listeners and clear every reference.
 * `unbind` may run only once.
 */
package com.selmedor.record.fragment;

import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selmedor.record.R;

public class RecognitionFragment_ViewBinding implements Unbinder {
  private RecognitionFragment target;

  private View ivToVipView;

  private View ivLysbView;

  private View homeRecordingView;

  private View homeAudioortextView;

  private View textTranslationView;

  /**
   * Each `findRequired…` lookup throws if its id is missing from `source`, so binding fails at
   * once rather than leaving a null field.
   */
  public RecognitionFragment_ViewBinding(RecognitionFragment target, View source) {
    this.target = target;

    View view;
    target.fl_nothing = Utils.findRequiredViewAsType(source, R.id.fl_nothing, "field 'fl_nothing'", FrameLayout.class);
    target.homeRy = Utils.findRequiredViewAsType(source, R.id.homeRy, "field 'homeRy'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_to_vip, "method 'onClick'");
    ivToVipView = view;
    // `DebouncingOnClickListener` drops rapid repeat clicks, so a double tap cannot start two
    // screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_lysb, "method 'onClick'");
    ivLysbView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.home_recording, "method 'onClick'");
    homeRecordingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.home_audioortext, "method 'onClick'");
    homeAudioortextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_translation, "method 'onClick'");
    textTranslationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    RecognitionFragment target = this.target;
    // A second call finds `target` already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fl_nothing = null;
    target.homeRy = null;

    // Listeners are detached before the view references are dropped, so a later click cannot reach
    // the unbound fragment.
    ivToVipView.setOnClickListener(null);
    ivToVipView = null;
    ivLysbView.setOnClickListener(null);
    ivLysbView = null;
    homeRecordingView.setOnClickListener(null);
    homeRecordingView = null;
    homeAudioortextView.setOnClickListener(null);
    homeAudioortextView = null;
    textTranslationView.setOnClickListener(null);
    textTranslationView = null;
  }
}
