/*
 * Holds typed references to the views of the activity_audio_trans layout and gives static
 * factories that inflate or bind that layout through the data binding library. Each factory ends
 * in either ViewDataBinding.inflateInternal or the base bind call, which builds the concrete
 * subclass and passes its views to the protected constructor. Unlike the audio-to-word binding, it
 * has no included layout binding to register; every field is a plain view.
 */
package com.selmedor.record.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.selmedor.record.R;
import com.selmedor.record.widget.wave2.WaveLineView;

/**
 * Abstract so the data binding library can supply the subclass matched to
 * R.layout.activity_audio_trans.
 */
public abstract class ActivityAudioTransBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clFromAndTo;

  @NonNull
  public final ConstraintLayout clTitle;

  /**
   * Declared as a read-only TextView, so edit-text methods are not available on it through this
   * field.
   */
  @NonNull
  public final TextView etInfo;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final LinearLayout llFrom;

  @NonNull
  public final LinearLayout llFromDone;

  @NonNull
  public final LinearLayout llTo;

  @NonNull
  public final LinearLayout llToDone;

  @NonNull
  public final LinearLayout llWavesfv;

  @NonNull
  public final RecyclerView rvItem;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TextView tvFrom;

  @NonNull
  public final TextView tvFromTitle;

  @NonNull
  public final TextView tvSave;

  @NonNull
  public final TextView tvTo;

  @NonNull
  public final TextView tvToTitle;

  @NonNull
  public final WaveLineView wavesfv;

  /**
   * Parameter order matches the order in which the subclass reads its binding array; a swap would
   * assign views to the wrong fields.
   */
  protected ActivityAudioTransBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clFromAndTo, ConstraintLayout clTitle, TextView etInfo, ImageView ivBack,
      LinearLayout llFrom, LinearLayout llFromDone, LinearLayout llTo, LinearLayout llToDone,
      LinearLayout llWavesfv, RecyclerView rvItem, NestedScrollView scrollView, TextView tvFrom,
      TextView tvFromTitle, TextView tvSave, TextView tvTo, TextView tvToTitle,
      WaveLineView wavesfv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clFromAndTo = clFromAndTo;
    this.clTitle = clTitle;
    this.etInfo = etInfo;
    this.ivBack = ivBack;
    this.llFrom = llFrom;
    this.llFromDone = llFromDone;
    this.llTo = llTo;
    this.llToDone = llToDone;
    this.llWavesfv = llWavesfv;
    this.rvItem = rvItem;
    this.scrollView = scrollView;
    this.tvFrom = tvFrom;
    this.tvFromTitle = tvFromTitle;
    this.tvSave = tvSave;
    this.tvTo = tvTo;
    this.tvToTitle = tvToTitle;
    this.wavesfv = wavesfv;
  }

  /**
   * With attachToRoot true the result is added to root, otherwise root only shapes the layout
   * parameters.
   */
  @NonNull
  public static ActivityAudioTransBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * All inflate paths reach inflateInternal with this layout id.
   */
  @NonNull
  @Deprecated
  public static ActivityAudioTransBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityAudioTransBinding>inflateInternal(inflater, R.layout.activity_audio_trans, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent, with the default binding component.
   */
  @NonNull
  public static ActivityAudioTransBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAudioTransBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root and attachToRoot false leave the tree detached.
    return ViewDataBinding.<ActivityAudioTransBinding>inflateInternal(inflater, R.layout.activity_audio_trans, null, false, component);
  }

  /**
   * Wraps an existing view tree from this layout instead of inflating a new one.
   */
  public static ActivityAudioTransBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAudioTransBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast depends on the library resolving this layout id to a subclass of this type.
    return (ActivityAudioTransBinding)bind(component, view, R.layout.activity_audio_trans);
  }
}
