/*
 * Declares the data-binding base type for the fragment_import_audio_item layout, exposing its
 * RecyclerView as rvItem while ViewDataBinding supplies the rebinding machinery. Every inflate
 * overload ends in ViewDataBinding.inflateInternal with this layout's ID, and both bind overloads
 * go through ViewDataBinding.bind. Overloads without a component argument pass DataBindingUtil's
 * default component. FragmentImportAudioItemBindingImpl supplies the concrete view.
 */
package com.selmedor.record.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.selmedor.record.R;

public abstract class FragmentImportAudioItemBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView rvItem;

  /**
   * _localFieldCount is passed on to ViewDataBinding, which sizes its observable-field tracking
   * from it.
   */
  protected FragmentImportAudioItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView rvItem) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvItem = rvItem;
  }

  @NonNull
  public static FragmentImportAudioItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentImportAudioItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot is forwarded here, so when true the layout is attached to root during inflation
    // itself.
    return ViewDataBinding.<FragmentImportAudioItemBinding>inflateInternal(inflater, R.layout.fragment_import_audio_item, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentImportAudioItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentImportAudioItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentImportAudioItemBinding>inflateInternal(inflater, R.layout.fragment_import_audio_item, null, false, component);
  }

  public static FragmentImportAudioItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentImportAudioItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    // ViewDataBinding.bind returns the general binding type found for this layout ID, hence the
    // cast.
    return (FragmentImportAudioItemBinding)bind(component, view, R.layout.fragment_import_audio_item);
  }
}
