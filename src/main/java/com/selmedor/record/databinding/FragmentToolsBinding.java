/*
 * Declares the data-binding base type for the fragment_tools layout, holding nine typed views:
 * five ImageViews, a CircleImageView, a RecyclerView and two TextViews. Every inflate overload
 * ends in ViewDataBinding.inflateInternal with this layout's ID, and both bind overloads go
 * through ViewDataBinding.bind. Overloads without a component argument pass DataBindingUtil's
 * default component. FragmentToolsBindingImpl supplies the views from its mapped array in the
 * order this constructor expects.
 */
package com.selmedor.record.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.selmedor.record.R;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class FragmentToolsBinding extends ViewDataBinding {
  @NonNull
  public final ImageView allAudio;

  @NonNull
  public final ImageView exportOutAudio;

  @NonNull
  public final ImageView ivBuy;

  /**
   * CircleImageView comes from the de.hdodenhof library; the XML element must be that type for the
   * cast in the subclass to succeed.
   */
  @NonNull
  public final CircleImageView ivHead;

  @NonNull
  public final ImageView ivRecordToWord;

  @NonNull
  public final ImageView linkToWord;

  @NonNull
  public final RecyclerView rvItem;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvTime;

  /**
   * Parameters follow the alphabetical order of the field names. A subclass must pass each view in
   * exactly this position, because several share the ImageView type and a swap would still
   * compile.
   */
  protected FragmentToolsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView allAudio, ImageView exportOutAudio, ImageView ivBuy, CircleImageView ivHead,
      ImageView ivRecordToWord, ImageView linkToWord, RecyclerView rvItem, TextView tvName,
      TextView tvTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.allAudio = allAudio;
    this.exportOutAudio = exportOutAudio;
    this.ivBuy = ivBuy;
    this.ivHead = ivHead;
    this.ivRecordToWord = ivRecordToWord;
    this.linkToWord = linkToWord;
    this.rvItem = rvItem;
    this.tvName = tvName;
    this.tvTime = tvTime;
  }

  @NonNull
  public static FragmentToolsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentToolsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot is forwarded, so when true the layout is attached to root during inflation
    // itself.
    return ViewDataBinding.<FragmentToolsBinding>inflateInternal(inflater, R.layout.fragment_tools, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentToolsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentToolsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null parent and false attach: the layout is created detached and keeps no container's layout
    // parameters.
    return ViewDataBinding.<FragmentToolsBinding>inflateInternal(inflater, R.layout.fragment_tools, null, false, component);
  }

  public static FragmentToolsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentToolsBinding bind(@NonNull View view, @Nullable Object component) {
    // ViewDataBinding.bind returns the general binding type for this layout, hence the cast.
    return (FragmentToolsBinding)bind(component, view, R.layout.fragment_tools);
  }
}
