/*
 * Abstract binding type for fragment_files. Its static inflate and bind methods go through
 * ViewDataBinding, which creates the concrete subclass and passes the views in through the
 * protected constructor. A BaseFragment typed on this binding looks up the three-argument inflate
 * by reflection, so that method's signature must stay as it is.
 */
package com.selmedor.record.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.selmedor.record.R;

/**
 * Data-binding base for R.layout.fragment_files: one final reference per view with an id (the
 * title bar is an include without an id, so its views have none here); the concrete subclass is
 * produced by DataBindingUtil or ViewDataBinding.bind.
 */
public abstract class FragmentFilesBinding extends ViewDataBinding {
  @NonNull
  public final CheckBox checkbox;

  @NonNull
  public final ConstraintLayout clDeal;

  @NonNull
  public final RecyclerView rvItem;

  @NonNull
  public final TextView tvDeal;

  @NonNull
  public final TextView tvNumb;

  /**
   * _localFieldCount is the number of observable fields the subclass tracks; the view arguments
   * arrive already cast from the subclass's binding slots.
   */
  protected FragmentFilesBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CheckBox checkbox, ConstraintLayout clDeal, RecyclerView rvItem, TextView tvDeal,
      TextView tvNumb) {
    super(_bindingComponent, _root, _localFieldCount);
    this.checkbox = checkbox;
    this.clDeal = clDeal;
    this.rvItem = rvItem;
    this.tvDeal = tvDeal;
    this.tvNumb = tvNumb;
  }

  @NonNull
  public static FragmentFilesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the app-wide default DataBindingComponent, which is null unless one has been set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentFilesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false the parent only supplies layout params, and the caller adds the root
    // view itself, as it does when a fragment's onCreateView returns it.
    return ViewDataBinding.<FragmentFilesBinding>inflateInternal(inflater, R.layout.fragment_files, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentFilesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentFilesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // There is no parent here, so the root's layout parameters have nothing to be applied against
    // until the view is added somewhere.
    return ViewDataBinding.<FragmentFilesBinding>inflateInternal(inflater, R.layout.fragment_files, null, false, component);
  }

  public static FragmentFilesBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentFilesBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view that was already inflated from fragment_files instead of inflating a new one.
    return (FragmentFilesBinding)bind(component, view, R.layout.fragment_files);
  }
}
