/*
 * Base binding for the audio transcription list item: two text views plus one bindable
 * AudioTransBean variable named data. The inflate and bind overloads mirror the other bindings and
 * route through ViewDataBinding with R.layout.item_audio_trans. The generated subclass implements
 * setData, which is what actually refreshes the texts.
 */
package com.selmedor.record.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.selmedor.record.R;
import com.selmedor.record.bean.AudioTransBean;

public abstract class ItemAudioTransBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvText;

  @NonNull
  public final TextView tvTrans;

  @Bindable
  protected AudioTransBean mData;

  protected ItemAudioTransBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvText, TextView tvTrans) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvText = tvText;
    this.tvTrans = tvTrans;
  }

  /**
   * Abstract so the subclass can mark the binding dirty and schedule a rebind; assigning mData
   * directly would leave the views stale.
   */
  public abstract void setData(@Nullable AudioTransBean data);

  @Nullable
  public AudioTransBean getData() {
    return mData;
  }

  @NonNull
  public static ItemAudioTransBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemAudioTransBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout params, which is the usual call when a
    // list adapter creates an item view.
    return ViewDataBinding.<ItemAudioTransBinding>inflateInternal(inflater, R.layout.item_audio_trans, root, attachToRoot, component);
  }

  @NonNull
  public static ItemAudioTransBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemAudioTransBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemAudioTransBinding>inflateInternal(inflater, R.layout.item_audio_trans, null, false, component);
  }

  public static ItemAudioTransBinding bind(@NonNull View view) {
    // Binds a view already inflated from item_audio_trans, such as one a view holder keeps.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemAudioTransBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemAudioTransBinding)bind(component, view, R.layout.item_audio_trans);
  }
}
