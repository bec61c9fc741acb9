/*
 * Binds DocumentFragment's view fields to views found in the source view. Clicks on tv_manage,
 * tv_select_all and tv_delete_item go to onViewClicked through ButterKnife's debouncing listeners,
 * which ignore rapid repeat clicks. The three clickable views are kept in fields so that unbind
 * can detach their listeners. unbind nulls every bound field and throws IllegalStateException if
 * it is called again.
 */
package com.selmedor.record.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selmedor.record.R;

public class DocumentFragment_ViewBinding implements Unbinder {
  private DocumentFragment target;

  /**
   * Kept only so that unbind can remove the click listener from this view.
   */
  private View tvManageView;

  private View tvSelectAllView;

  private View tvDeleteItemView;

  public DocumentFragment_ViewBinding(final DocumentFragment target, View source) {
    this.target = target;

    target.documentList = Utils.findRequiredViewAsType(source, R.id.document_list, "field 'documentList'", RecyclerView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    View view;
    // findRequiredView followed by castView lets the same view serve as both the tvManage field
    // and a click target.
    view = Utils.findRequiredView(source, R.id.tv_manage, "field 'tvManage' and method 'onViewClicked'");
    target.tvManage = Utils.castView(view, R.id.tv_manage, "field 'tvManage'", TextView.class);
    tvManageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_select_all, "field 'tvSelectAll' and method 'onViewClicked'");
    target.tvSelectAll = Utils.castView(view, R.id.tv_select_all, "field 'tvSelectAll'", TextView.class);
    tvSelectAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.llManage = Utils.findRequiredViewAsType(source, R.id.ll_manage, "field 'llManage'", LinearLayout.class);
    target.fl_nothing = Utils.findRequiredViewAsType(source, R.id.fl_nothing, "field 'fl_nothing'", FrameLayout.class);
    // tv_delete_item has no matching field in the fragment, so it is only looked up to attach the
    // click handler.
    view = Utils.findRequiredView(source, R.id.tv_delete_item, "method 'onViewClicked'");
    tvDeleteItemView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    DocumentFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so a second unbind fails at the check above.
    this.target = null;

    target.documentList = null;
    target.title = null;
    target.tvManage = null;
    target.tvSelectAll = null;
    target.llManage = null;
    target.fl_nothing = null;

    // Removing the listeners means the views no longer point back to the fragment after unbind.
    tvManageView.setOnClickListener(null);
    tvManageView = null;
    tvSelectAllView.setOnClickListener(null);
    tvSelectAllView = null;
    tvDeleteItemView.setOnClickListener(null);
    tvDeleteItemView = null;
  }
}
