/*
 * Binds the fragment_my layout to thirteen typed view fields under a FrameLayout root. The views
 * are an avatar frame holding an ImageFilterView, three ImageViews, three TextViews, four
 * LinearLayout rows and a RelativeLayout named rlToLogin. inflate creates the layout without
 * attaching it, optionally appends it to a parent, and passes the root to bind. bind resolves
 * every child with findViewById in a fixed order. It then either builds the binding from all of
 * them or throws naming the first absent ID, so no field can be null.
 */
package com.selmedor.record.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.viewbinding.ViewBinding;

import com.selmedor.record.R;

public final class FragmentMyBinding implements ViewBinding {
  /**
   * Top of the layout; bind casts the view it receives to FrameLayout, so binding a view of
   * another type fails with a ClassCastException.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout fAvatar;

  /**
   * ImageFilterView is the ConstraintLayout utility subclass of ImageView. The XML element must be
   * that type, or the assignment from findViewById in bind fails with a ClassCastException.
   */
  @NonNull
  public final ImageFilterView ivAvatar;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivVip;

  @NonNull
  public final ImageView ivVipLogo;

  @NonNull
  public final TextView myAbout;

  @NonNull
  public final LinearLayout myHelp;

  @NonNull
  public final LinearLayout myService;

  @NonNull
  public final LinearLayout mySetting;

  @NonNull
  public final LinearLayout myVip;

  @NonNull
  public final RelativeLayout rlToLogin;

  @NonNull
  public final TextView tvDes;

  @NonNull
  public final TextView tvHead;

  private FragmentMyBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout fAvatar,
      @NonNull ImageFilterView ivAvatar, @NonNull ImageView ivClose, @NonNull ImageView ivVip,
      @NonNull ImageView ivVipLogo, @NonNull TextView myAbout, @NonNull LinearLayout myHelp,
      @NonNull LinearLayout myService, @NonNull LinearLayout mySetting,
      @NonNull LinearLayout myVip, @NonNull RelativeLayout rlToLogin, @NonNull TextView tvDes,
      @NonNull TextView tvHead) {
    this.rootView = rootView;
    this.fAvatar = fAvatar;
    this.ivAvatar = ivAvatar;
    this.ivClose = ivClose;
    this.ivVip = ivVip;
    this.ivVipLogo = ivVipLogo;
    this.myAbout = myAbout;
    this.myHelp = myHelp;
    this.myService = myService;
    this.mySetting = mySetting;
    this.myVip = myVip;
    this.rlToLogin = rlToLogin;
    this.tvDes = tvDes;
    this.tvHead = tvHead;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMyBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so no container's layout parameters are applied and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand below, so bind always receives the inflated root instead of the
    // parent the inflater would return with attach set to true.
    View root = inflater.inflate(R.layout.fragment_my, parent, false);
    // parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMyBinding bind(@NonNull View rootView) {
    // Assigned before each lookup so the exception path knows which ID failed.
    int id;
    // For example, if my_help is missing, the six lookups before it succeed and id holds
    // R.id.my_help at the break. The message then ends with that ID's resource name, and later
    // views such as my_service are never looked up.
    missingId: {
      id = R.id.fAvatar;
      FrameLayout fAvatar = rootView.findViewById(id);
      if (fAvatar == null) {
        break missingId;
      }

      id = R.id.ivAvatar;
      ImageFilterView ivAvatar = rootView.findViewById(id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ivVip;
      ImageView ivVip = rootView.findViewById(id);
      if (ivVip == null) {
        break missingId;
      }

      id = R.id.iv_vip_logo;
      ImageView ivVipLogo = rootView.findViewById(id);
      if (ivVipLogo == null) {
        break missingId;
      }

      id = R.id.my_about;
      TextView myAbout = rootView.findViewById(id);
      if (myAbout == null) {
        break missingId;
      }

      id = R.id.my_help;
      LinearLayout myHelp = rootView.findViewById(id);
      if (myHelp == null) {
        break missingId;
      }

      id = R.id.my_service;
      LinearLayout myService = rootView.findViewById(id);
      if (myService == null) {
        break missingId;
      }

      id = R.id.my_setting;
      LinearLayout mySetting = rootView.findViewById(id);
      if (mySetting == null) {
        break missingId;
      }

      id = R.id.my_vip;
      LinearLayout myVip = rootView.findViewById(id);
      if (myVip == null) {
        break missingId;
      }

      id = R.id.rlToLogin;
      RelativeLayout rlToLogin = rootView.findViewById(id);
      if (rlToLogin == null) {
        break missingId;
      }

      id = R.id.tv_des;
      TextView tvDes = rootView.findViewById(id);
      if (tvDes == null) {
        break missingId;
      }

      id = R.id.tv_head;
      TextView tvHead = rootView.findViewById(id);
      if (tvHead == null) {
        break missingId;
      }

      // Reached only after all thirteen lookups returned views; the root is cast, not looked up.
      return new FragmentMyBinding((FrameLayout) rootView, fAvatar, ivAvatar, ivClose, ivVip,
          ivVipLogo, myAbout, myHelp, myService, mySetting, myVip, rlToLogin, tvDes, tvHead);
    }
    // getResourceName gives the package:type/entry form of the ID, which names the missing view in
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
