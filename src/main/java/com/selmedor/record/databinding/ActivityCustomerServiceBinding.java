/*
 * Looks up the views of activity_customer_service by id with the plain view binding API, with no
 * observers or rebinding. bind walks the required ids in a fixed order, stops at the first missing
 * one and throws, naming it by resource name; otherwise it builds an immutable holder whose root
 * is the LinearLayout it was given. inflate always inflates detached and then optionally adds the
 * view, so every path passes through bind.
 */
package com.selmedor.record.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.selmedor.record.R;

/**
 * Final with a private constructor, so instances come only from bind or inflate.
 */
public final class ActivityCustomerServiceBinding implements ViewBinding {
  /**
   * Root of the layout, returned by getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnLeft;

  @NonNull
  public final FrameLayout flGsgw;

  @NonNull
  public final FrameLayout flGzh;

  @NonNull
  public final TextView gotoQQ;

  @NonNull
  public final TextView gotoWx;

  @NonNull
  public final NestedScrollView scroll;

  @NonNull
  public final TextView tvEmail;

  @NonNull
  public final TextView tvQQ;

  /**
   * Receives views already checked non-null by bind.
   */
  private ActivityCustomerServiceBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView btnLeft, @NonNull FrameLayout flGsgw, @NonNull FrameLayout flGzh,
      @NonNull TextView gotoQQ, @NonNull TextView gotoWx, @NonNull NestedScrollView scroll,
      @NonNull TextView tvEmail, @NonNull TextView tvQQ) {
    this.rootView = rootView;
    this.btnLeft = btnLeft;
    this.flGsgw = flGsgw;
    this.flGzh = flGzh;
    this.gotoQQ = gotoQQ;
    this.gotoWx = gotoWx;
    this.scroll = scroll;
    this.tvEmail = tvEmail;
    this.tvQQ = tvQQ;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and does not attach.
   */
  @NonNull
  public static ActivityCustomerServiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCustomerServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build layout parameters for that parent type
    // without adding the view yet.
    View root = inflater.inflate(R.layout.activity_customer_service, parent, false);
    // parent must be non-null when attachToParent is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException naming the first required view not found; a root that is not a
   * LinearLayout fails at the cast below.
   */
  @NonNull
  public static ActivityCustomerServiceBinding bind(@NonNull View rootView) {
    int id;
    // Each break leaves the block with id still holding the id that was just looked up, which the
    // message after it uses.
    missingId: {
      id = R.id.btnLeft;
      ImageView btnLeft = rootView.findViewById(id);
      if (btnLeft == null) {
        break missingId;
      }

      id = R.id.fl_gsgw;
      FrameLayout flGsgw = rootView.findViewById(id);
      if (flGsgw == null) {
        break missingId;
      }

      id = R.id.fl_gzh;
      FrameLayout flGzh = rootView.findViewById(id);
      if (flGzh == null) {
        break missingId;
      }

      id = R.id.goto_QQ;
      TextView gotoQQ = rootView.findViewById(id);
      if (gotoQQ == null) {
        break missingId;
      }

      id = R.id.goto_wx;
      TextView gotoWx = rootView.findViewById(id);
      if (gotoWx == null) {
        break missingId;
      }

      id = R.id.scroll;
      NestedScrollView scroll = rootView.findViewById(id);
      if (scroll == null) {
        break missingId;
      }

      id = R.id.tv_email;
      TextView tvEmail = rootView.findViewById(id);
      if (tvEmail == null) {
        break missingId;
      }

      id = R.id.tv_QQ;
      TextView tvQQ = rootView.findViewById(id);
      if (tvQQ == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeed.
      return new ActivityCustomerServiceBinding((LinearLayout) rootView, btnLeft, flGsgw, flGzh,
          gotoQQ, gotoWx, scroll, tvEmail, tvQQ);
    }
    // Converts the numeric id to its resource name, for example a missing tv_email gives a name
    // ending in tv_email.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
