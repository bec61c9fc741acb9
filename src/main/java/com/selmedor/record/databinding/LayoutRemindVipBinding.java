/*
 * Holds typed references to the two text views of the VIP reminder bar and offers the standard
 * factories. Every inflate overload ends in ViewDataBinding.inflateInternal with
 * R.layout.layout_remind_vip, and both bind overloads go through ViewDataBinding.bind for an
 * already-inflated view. The protected constructor only stores the views the subclass located.
 */
package com.selmedor.record.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.selmedor.record.R;

/**
 * Data-binding base for R.layout.layout_remind_vip (the "for VIP members" bar, included by
 * activity_audio_to_word): one final reference per view with an id.
 */
public abstract class LayoutRemindVipBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvOpenVip;

  @NonNull
  public final TextView tvRemind;

  protected LayoutRemindVipBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvOpenVip, TextView tvRemind) {
    // _localFieldCount reaches the base class unchanged; the subclass passes 0 because nothing
    // here is observed.
    super(_bindingComponent, _root, _localFieldCount);
    this.tvOpenVip = tvOpenVip;
    this.tvRemind = tvRemind;
  }

  @NonNull
  public static LayoutRemindVipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the default DataBindingComponent, which is null unless one was installed globally.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutRemindVipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // A true attachToRoot adds the bar to root, while false uses root only for layout params.
    return ViewDataBinding.<LayoutRemindVipBinding>inflateInternal(inflater, R.layout.layout_remind_vip, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutRemindVipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutRemindVipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the bar comes back detached and without parent layout params.
    return ViewDataBinding.<LayoutRemindVipBinding>inflateInternal(inflater, R.layout.layout_remind_vip, null, false, component);
  }

  public static LayoutRemindVipBinding bind(@NonNull View view) {
    // Requires a view inflated from layout_remind_vip; it does not inflate anything.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutRemindVipBinding bind(@NonNull View view, @Nullable Object component) {
    return (LayoutRemindVipBinding)bind(component, view, R.layout.layout_remind_vip);
  }
}
