/*
 * Gives typed access to the views of the fragment_material layout: a RequestResultStatusView, an
 * ImageView, a RecyclerView and a SmartRefreshLayout, plus the RelativeLayout root. inflate
 * creates the layout without attaching it, optionally appends it to the parent, and then calls
 * bind. bind looks up the four children by ID and throws if one is absent. The root needs no
 * lookup and is stored both as rootView and as swpRefresh.
 */
package com.selmedor.record.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.selmedor.record.R;
import com.selmedor.record.widget.RequestResultStatusView;

public final class FragmentMaterialBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RequestResultStatusView emptyView;

  @NonNull
  public final ImageView ivToVip;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout srl;

  /**
   * Same object as the root returned by getRoot; bind assigns it by casting rootView, not through
   * findViewById.
   */
  @NonNull
  public final RelativeLayout swpRefresh;

  private FragmentMaterialBinding(@NonNull RelativeLayout rootView,
      @NonNull RequestResultStatusView emptyView, @NonNull ImageView ivToVip,
      @NonNull RecyclerView recyclerView, @NonNull SmartRefreshLayout srl,
      @NonNull RelativeLayout swpRefresh) {
    this.rootView = rootView;
    this.emptyView = emptyView;
    this.ivToVip = ivToVip;
    this.recyclerView = recyclerView;
    this.srl = srl;
    this.swpRefresh = swpRefresh;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMaterialBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMaterialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching, so root is the inflated layout and not the parent;
    // the parent only supplies layout parameters.
    View root = inflater.inflate(R.layout.fragment_material, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMaterialBinding bind(@NonNull View rootView) {
    int id;
    // Checks run in the order emptyView, iv_to_vip, recyclerView, srl. id holds the ID being
    // checked, so the first missing one is named in the exception.
    missingId: {
      id = R.id.emptyView;
      RequestResultStatusView emptyView = rootView.findViewById(id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.iv_to_vip;
      ImageView ivToVip = rootView.findViewById(id);
      if (ivToVip == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.srl;
      SmartRefreshLayout srl = rootView.findViewById(id);
      if (srl == null) {
        break missingId;
      }

      // The root doubles as swpRefresh, so a root that is not a RelativeLayout throws a
      // ClassCastException here rather than the missing-view exception.
      RelativeLayout swpRefresh = (RelativeLayout) rootView;

      return new FragmentMaterialBinding((RelativeLayout) rootView, emptyView, ivToVip, recyclerView,
          srl, swpRefresh);
    }
    // Converts the numeric ID to its package:type/entry resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
