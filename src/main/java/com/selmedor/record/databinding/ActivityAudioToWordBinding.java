/*
 * Holds typed references to the views of the activity_audio_to_word layout and exposes static
 * factories that inflate or bind that layout through the data binding library. Each factory
 * funnels into either ViewDataBinding.inflateInternal or the base bind call, which picks the
 * concrete subclass for the layout and hands its views to the protected constructor. The
 * constructor stores every view in a final field and registers the included remindVip binding, so
 * later invalidation and lifecycle changes can reach it. Callers use the public fields once a
 * factory has returned.
 */
package com.selmedor.record.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.selmedor.record.R;
import com.selmedor.record.widget.EditTextWithScrollView;
import com.selmedor.record.widget.musicspectrumbar.WaveformView;

/**
 * Abstract because construction happens only through the data binding library, which creates the
 * concrete subclass matched to R.layout.activity_audio_to_word.
 */
public abstract class ActivityAudioToWordBinding extends ViewDataBinding {
  @NonNull
  public final Button btnSave;

  @NonNull
  public final ConstraintLayout clBottom;

  @NonNull
  public final FrameLayout clSound;

  @NonNull
  public final ConstraintLayout clTitle;

  @NonNull
  public final EditTextWithScrollView etInfo;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivPlay;

  @NonNull
  public final ImageView ivStartZwz;

  @NonNull
  public final WaveformView mWvRecording;

  /**
   * Binding of an included layout rather than a plain view; its own views are reached through this
   * object.
   */
  @NonNull
  public final LayoutRemindVipBinding remindVip;

  @NonNull
  public final SeekBar sbPosition;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TextView tvCopy;

  @NonNull
  public final TextView tvEndTime;

  @NonNull
  public final TextView tvEndTime0;

  @NonNull
  public final TextView tvStartTime;

  @NonNull
  public final TextView tvStartTime0;

  @NonNull
  public final TextView tvTitle;

  /**
   * The three leading arguments go straight to ViewDataBinding; the rest arrive in the order the
   * subclass pulls them from its mapped binding array, so reordering parameters here would swap
   * views silently.
   */
  protected ActivityAudioToWordBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnSave, ConstraintLayout clBottom, FrameLayout clSound, ConstraintLayout clTitle,
      EditTextWithScrollView etInfo, ImageView ivBack, ImageView ivPlay, ImageView ivStartZwz,
      WaveformView mWvRecording, LayoutRemindVipBinding remindVip, SeekBar sbPosition,
      NestedScrollView scrollView, TextView tvCopy, TextView tvEndTime, TextView tvEndTime0,
      TextView tvStartTime, TextView tvStartTime0, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnSave = btnSave;
    this.clBottom = clBottom;
    this.clSound = clSound;
    this.clTitle = clTitle;
    this.etInfo = etInfo;
    this.ivBack = ivBack;
    this.ivPlay = ivPlay;
    this.ivStartZwz = ivStartZwz;
    this.mWvRecording = mWvRecording;
    this.remindVip = remindVip;
    // Registering the included binding here ties it to this binding, so its state is handled
    // together with the parent's.
    setContainedBinding(this.remindVip);
    this.sbPosition = sbPosition;
    this.scrollView = scrollView;
    this.tvCopy = tvCopy;
    this.tvEndTime = tvEndTime;
    this.tvEndTime0 = tvEndTime0;
    this.tvStartTime = tvStartTime;
    this.tvStartTime0 = tvStartTime0;
    this.tvTitle = tvTitle;
  }

  /**
   * Uses the default binding component; with attachToRoot true the inflated tree is added to root,
   * otherwise root only supplies layout parameters.
   */
  @NonNull
  public static ActivityAudioToWordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Every other inflate overload ends here or in the two-argument variant below, both passing the
   * fixed layout resource to inflateInternal.
   */
  @NonNull
  @Deprecated
  public static ActivityAudioToWordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityAudioToWordBinding>inflateInternal(inflater, R.layout.activity_audio_to_word, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the root view gets no layout parameters from a container.
   */
  @NonNull
  public static ActivityAudioToWordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAudioToWordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root with attachToRoot false leaves the new tree detached for the caller to place.
    return ViewDataBinding.<ActivityAudioToWordBinding>inflateInternal(inflater, R.layout.activity_audio_to_word, null, false, component);
  }

  /**
   * Binds an already inflated view, for example one set by the activity, instead of inflating a
   * new one.
   */
  public static ActivityAudioToWordBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAudioToWordBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the library resolving this layout id to a subclass of this type.
    return (ActivityAudioToWordBinding)bind(component, view, R.layout.activity_audio_to_word);
  }
}
