/*
 * Holds typed references to the views of the activity_import_audio layout and gives static
 * factories that inflate or bind it through the data binding library. All factories end in
 * ViewDataBinding.inflateInternal or the base bind call, which builds the concrete subclass and
 * passes its views to the protected constructor. The fields include a SlidingTabLayout and a
 * ViewPager next to plain views; this class stores the references but does not link those two.
 */
package com.selmedor.record.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;
import com.selmedor.record.R;

/**
 * Abstract so the library can create the concrete subclass matched to
 * R.layout.activity_import_audio.
 */
public abstract class ActivityImportAudioBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clTitle;

  @NonNull
  public final EditText etSearch;

  @NonNull
  public final ImageView ivAll;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivImport;

  @NonNull
  public final ImageView ivOther;

  @NonNull
  public final ImageView ivQQ;

  @NonNull
  public final ImageView ivWx;

  /**
   * Tab strip from the flyco tablayout library; any linking to viewPager is done by callers.
   */
  @NonNull
  public final SlidingTabLayout stLayout;

  /**
   * Typed as a bare View, so only View methods apply to it through this field.
   */
  @NonNull
  public final View viewLine;

  @NonNull
  public final ViewPager viewPager;

  /**
   * Parameter order must match the order in which the subclass reads its binding array.
   */
  protected ActivityImportAudioBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clTitle, EditText etSearch, ImageView ivAll, ImageView ivBack,
      ImageView ivImport, ImageView ivOther, ImageView ivQQ, ImageView ivWx,
      SlidingTabLayout stLayout, View viewLine, ViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clTitle = clTitle;
    this.etSearch = etSearch;
    this.ivAll = ivAll;
    this.ivBack = ivBack;
    this.ivImport = ivImport;
    this.ivOther = ivOther;
    this.ivQQ = ivQQ;
    this.ivWx = ivWx;
    this.stLayout = stLayout;
    this.viewLine = viewLine;
    this.viewPager = viewPager;
  }

  /**
   * With attachToRoot true the result is added to root, otherwise root only supplies layout
   * parameters.
   */
  @NonNull
  public static ActivityImportAudioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Every inflate path ends with this layout id passed to inflateInternal.
   */
  @NonNull
  @Deprecated
  public static ActivityImportAudioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityImportAudioBinding>inflateInternal(inflater, R.layout.activity_import_audio, root, attachToRoot, component);
  }

  /**
   * Inflates detached, with no parent, using the default component.
   */
  @NonNull
  public static ActivityImportAudioBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityImportAudioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityImportAudioBinding>inflateInternal(inflater, R.layout.activity_import_audio, null, false, component);
  }

  /**
   * Binds an existing tree of this layout rather than inflating one.
   */
  public static ActivityImportAudioBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityImportAudioBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the library resolving this layout id to a subclass of this type.
    return (ActivityImportAudioBinding)bind(component, view, R.layout.activity_import_audio);
  }
}
