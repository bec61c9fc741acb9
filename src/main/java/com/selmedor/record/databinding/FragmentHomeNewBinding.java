/*
 * Wraps the inflated fragment_home_new layout so callers reach its fourteen child views through
 * final fields instead of repeated lookups. Both inflate overloads run the layout inflater and
 * then hand the root to bind. bind looks up every child by ID and fails fast if any is absent;
 * only then does it call the private constructor. The constructor only stores references, so every
 * field is non-null once an instance exists, and getRoot returns the RelativeLayout at the top of
 * the layout.
 */
package com.selmedor.record.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.selmedor.record.R;

public final class FragmentHomeNewBinding implements ViewBinding {
  /**
   * Root of the layout, kept private and exposed only through getRoot; bind casts the view it
   * receives to RelativeLayout, so a layout with another root type fails there with a
   * ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView homeAudioortext;

  @NonNull
  public final ImageView homeFanyi;

  @NonNull
  public final ImageView homeFileList;

  @NonNull
  public final ImageView homeGeshi;

  @NonNull
  public final ImageView homeRecording;

  @NonNull
  public final ImageView homeTextZhuanYuyin;

  @NonNull
  public final ImageView homeUserCenter;

  @NonNull
  public final ImageView homeZhuanYuyin;

  @NonNull
  public final ImageView ivHomeVip;

  @NonNull
  public final ImageView ivLysb;

  @NonNull
  public final RelativeLayout llF;

  @NonNull
  public final NestedScrollView llNest;

  @NonNull
  public final RecyclerView rvAllFiles;

  @NonNull
  public final TextView tvAll;

  /**
   * Private, so instances come only from bind, which passes in only views it has actually found.
   */
  private FragmentHomeNewBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView homeAudioortext, @NonNull ImageView homeFanyi,
      @NonNull ImageView homeFileList, @NonNull ImageView homeGeshi,
      @NonNull ImageView homeRecording, @NonNull ImageView homeTextZhuanYuyin,
      @NonNull ImageView homeUserCenter, @NonNull ImageView homeZhuanYuyin,
      @NonNull ImageView ivHomeVip, @NonNull ImageView ivLysb, @NonNull RelativeLayout llF,
      @NonNull NestedScrollView llNest, @NonNull RecyclerView rvAllFiles, @NonNull TextView tvAll) {
    this.rootView = rootView;
    this.homeAudioortext = homeAudioortext;
    this.homeFanyi = homeFanyi;
    this.homeFileList = homeFileList;
    this.homeGeshi = homeGeshi;
    this.homeRecording = homeRecording;
    this.homeTextZhuanYuyin = homeTextZhuanYuyin;
    this.homeUserCenter = homeUserCenter;
    this.homeZhuanYuyin = homeZhuanYuyin;
    this.ivHomeVip = ivHomeVip;
    this.ivLysb = ivLysb;
    this.llF = llF;
    this.llNest = llNest;
    this.rvAllFiles = rvAllFiles;
    this.tvAll = tvAll;
  }

  /**
   * Returns the same RelativeLayout that bind received, so adding it to a container places the
   * whole layout with all bound children.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeNewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so no container's layout parameters are applied to the root and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false for attach even when a parent is given. The parent is used only to build the
    // root's layout parameters, and attaching is done by hand below. This way bind receives the
    // inflated root instead of the parent the inflater would return.
    View root = inflater.inflate(R.layout.fragment_home_new, parent, false);
    // When attachToParent is true, parent must be non-null; the root is appended as the parent's
    // last child.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeNewBinding bind(@NonNull View rootView) {
    // Updated before each lookup so that, after a break out of the labeled block, it still holds
    // the ID that was not found.
    int id;
    // Lookups break out on the first null, so later ones are skipped and only that ID is reported.
    // For example, if home_geshi is absent, the first three views are found and id is left at
    // R.id.home_geshi. The exception then names that resource.
    missingId: {
      id = R.id.home_audioortext;
      ImageView homeAudioortext = rootView.findViewById(id);
      if (homeAudioortext == null) {
        break missingId;
      }

      id = R.id.home_fanyi;
      ImageView homeFanyi = rootView.findViewById(id);
      if (homeFanyi == null) {
        break missingId;
      }

      id = R.id.home_file_list;
      ImageView homeFileList = rootView.findViewById(id);
      if (homeFileList == null) {
        break missingId;
      }

      id = R.id.home_geshi;
      ImageView homeGeshi = rootView.findViewById(id);
      if (homeGeshi == null) {
        break missingId;
      }

      id = R.id.home_recording;
      ImageView homeRecording = rootView.findViewById(id);
      if (homeRecording == null) {
        break missingId;
      }

      id = R.id.home_text_zhuan_yuyin;
      ImageView homeTextZhuanYuyin = rootView.findViewById(id);
      if (homeTextZhuanYuyin == null) {
        break missingId;
      }

      id = R.id.home_user_center;
      ImageView homeUserCenter = rootView.findViewById(id);
      if (homeUserCenter == null) {
        break missingId;
      }

      id = R.id.home_zhuan_yuyin;
      ImageView homeZhuanYuyin = rootView.findViewById(id);
      if (homeZhuanYuyin == null) {
        break missingId;
      }

      id = R.id.ivHomeVip;
      ImageView ivHomeVip = rootView.findViewById(id);
      if (ivHomeVip == null) {
        break missingId;
      }

      id = R.id.iv_lysb;
      ImageView ivLysb = rootView.findViewById(id);
      if (ivLysb == null) {
        break missingId;
      }

      id = R.id.llF;
      RelativeLayout llF = rootView.findViewById(id);
      if (llF == null) {
        break missingId;
      }

      id = R.id.llNest;
      NestedScrollView llNest = rootView.findViewById(id);
      if (llNest == null) {
        break missingId;
      }

      id = R.id.rvAllFiles;
      RecyclerView rvAllFiles = rootView.findViewById(id);
      if (rvAllFiles == null) {
        break missingId;
      }

      id = R.id.tvAll;
      TextView tvAll = rootView.findViewById(id);
      if (tvAll == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups succeeded; the root itself is cast rather than
      // looked up.
      return new FragmentHomeNewBinding((RelativeLayout) rootView, homeAudioortext, homeFanyi,
          homeFileList, homeGeshi, homeRecording, homeTextZhuanYuyin, homeUserCenter,
          homeZhuanYuyin, ivHomeVip, ivLysb, llF, llNest, rvAllFiles, tvAll);
    }
    // getResourceName turns the numeric ID into its full package:type/entry name, which makes the
    // message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
