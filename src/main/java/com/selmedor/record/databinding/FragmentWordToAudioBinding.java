/*
 * Declares typed references to the views of the word-to-audio screen layout and the static
 * factories that create them. Each inflate overload ends in ViewDataBinding.inflateInternal with
 * R.layout.fragment_word_to_audio, and each bind overload ends in ViewDataBinding.bind, so the
 * data-binding library picks the generated subclass for this layout. The protected constructor
 * receives every view already found and cast, stores it in a final field, and passes the root and
 * the count of watched fields to the base class. Callers then read these public fields instead of
 * calling findViewById.
 */
package com.selmedor.record.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.flyco.tablayout.SegmentTabLayout;
import com.selmedor.record.R;
import com.selmedor.record.widget.musicspectrumbar.WaveformView;

/**
 * Data-binding base for R.layout.fragment_word_to_audio: one final reference per view with an id;
 * the concrete subclass is produced by DataBindingUtil or ViewDataBinding.bind.
 */
public abstract class FragmentWordToAudioBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnSave;

  @NonNull
  public final TextView butSynthesis;

  @NonNull
  public final EditText etInfo;

  @NonNull
  public final ImageView ivBack;

  /**
   * A custom widget from the app's own musicspectrumbar package, held under the same non-null
   * contract as the framework views around it.
   */
  @NonNull
  public final WaveformView mWvRecording;

  @NonNull
  public final RecyclerView rvItem;

  @NonNull
  public final RecyclerView rvItem1;

  @NonNull
  public final SeekBar sbIntonationSize;

  @NonNull
  public final SeekBar sbSpeechSize;

  @NonNull
  public final SegmentTabLayout stFN;

  @NonNull
  public final TextView tvDefault;

  @NonNull
  public final TextView tvDefault0;

  @NonNull
  public final TextView tvEndTime;

  @NonNull
  public final TextView tvMusic;

  @NonNull
  public final TextView tvStartTime;

  @NonNull
  public final TextView voiceSet;

  protected FragmentWordToAudioBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView btnSave, TextView butSynthesis, EditText etInfo, ImageView ivBack,
      WaveformView mWvRecording, RecyclerView rvItem, RecyclerView rvItem1,
      SeekBar sbIntonationSize, SeekBar sbSpeechSize, SegmentTabLayout stFN, TextView tvDefault,
      TextView tvDefault0, TextView tvEndTime, TextView tvMusic, TextView tvStartTime,
      TextView voiceSet) {
    // _localFieldCount is the number of observable fields the binding watches; the subclass passes
    // 0 because this layout binds no expressions.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnSave = btnSave;
    this.butSynthesis = butSynthesis;
    this.etInfo = etInfo;
    this.ivBack = ivBack;
    this.mWvRecording = mWvRecording;
    this.rvItem = rvItem;
    this.rvItem1 = rvItem1;
    this.sbIntonationSize = sbIntonationSize;
    this.sbSpeechSize = sbSpeechSize;
    this.stFN = stFN;
    this.tvDefault = tvDefault;
    this.tvDefault0 = tvDefault0;
    this.tvEndTime = tvEndTime;
    this.tvMusic = tvMusic;
    this.tvStartTime = tvStartTime;
    this.voiceSet = voiceSet;
  }

  @NonNull
  public static FragmentWordToAudioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the application-wide default DataBindingComponent, which stays null unless one was
    // installed with DataBindingUtil.setDefaultComponent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentWordToAudioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // As with LayoutInflater.inflate, a true attachToRoot adds the new view to root, while false
    // uses root only for layout params.
    return ViewDataBinding.<FragmentWordToAudioBinding>inflateInternal(inflater, R.layout.fragment_word_to_audio, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentWordToAudioBinding inflate(@NonNull LayoutInflater inflater) {
    // There is no parent here, so the root view comes back detached and without parent layout
    // params, and the caller must attach it.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentWordToAudioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentWordToAudioBinding>inflateInternal(inflater, R.layout.fragment_word_to_audio, null, false, component);
  }

  public static FragmentWordToAudioBinding bind(@NonNull View view) {
    // Works on a view already inflated from fragment_word_to_audio rather than inflating a new
    // one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentWordToAudioBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind returns a general ViewDataBinding, so the cast narrows it to this layout's
    // type.
    return (FragmentWordToAudioBinding)bind(component, view, R.layout.fragment_word_to_audio);
  }
}
