/*
 * Fills eight view fields of VipActivity by looking up each id in a source view and casting it to
 * the field's type, and nulls them all on unbind. No click handlers are wired here. The
 * one-argument constructor searches the activity window's decor view, so the layout must already
 * be set.
 */
package com.selmedor.record.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selmedor.record.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class VipActivity_ViewBinding implements Unbinder {
  private VipActivity target;

  @UiThread
  public VipActivity_ViewBinding(VipActivity target) {
    // The decor view holds the whole window, so every id in the content layout can be found from
    // it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VipActivity_ViewBinding(VipActivity target, View source) {
    this.target = target;

    // Ids and field names do not always match: R.id.vip_open fills tvPrice and R.id.vipRy fills
    // vipRecyclerView. The quoted string names the field in the error thrown when a view is
    // missing or has the wrong type.
    target.MyFragmentIvAvatar = Utils.findRequiredViewAsType(source, R.id.MyFragment_iv_avatar, "field 'MyFragmentIvAvatar'", CircleImageView.class);
    target.tvHead = Utils.findRequiredViewAsType(source, R.id.tv_head, "field 'tvHead'", TextView.class);
    target.ivVipLogo = Utils.findRequiredViewAsType(source, R.id.iv_vip_logo, "field 'ivVipLogo'", ImageView.class);
    target.tvDes = Utils.findRequiredViewAsType(source, R.id.tv_des, "field 'tvDes'", TextView.class);
    target.rlToLogin = Utils.findRequiredViewAsType(source, R.id.rlToLogin, "field 'rlToLogin'", RelativeLayout.class);
    target.vipRecyclerView = Utils.findRequiredViewAsType(source, R.id.vipRy, "field 'vipRecyclerView'", RecyclerView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.vip_open, "field 'tvPrice'", TextView.class);
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VipActivity target = this.target;
    // target is nulled before the fields are cleared, so a second unbind throws instead of running
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After unbind the activity no longer refers to these views, and the binding no longer refers
    // to the activity.
    target.MyFragmentIvAvatar = null;
    target.tvHead = null;
    target.ivVipLogo = null;
    target.tvDes = null;
    target.rlToLogin = null;
    target.vipRecyclerView = null;
    target.tvPrice = null;
    target.back = null;
  }
}
