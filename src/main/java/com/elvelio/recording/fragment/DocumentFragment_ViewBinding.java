/*
 * Binds six view fields of DocumentFragment from a root view and sends clicks on tv_manage,
 * tv_select_all and tv_delete_item to its onViewClicked. The three clickable views are kept in
 * fields so that unbind can detach their listeners. unbind nulls the target first, so calling it a
 * second time throws.
 */
package com.elvelio.recording.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elvelio.recording.R;

public class DocumentFragment_ViewBinding implements Unbinder {
  private DocumentFragment target;

  /**
   * Held only so that unbind can remove this view's click listener; the other two view fields
   * serve the same purpose.
   */
  private View tvManageView;

  private View tvSelectAllView;

  private View tvDeleteItemView;

  public DocumentFragment_ViewBinding(final DocumentFragment target, View source) {
    this.target = target;

    View view;
    target.documentList = Utils.findRequiredViewAsType(source, R.id.document_list, "field 'documentList'", RecyclerView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    // tv_manage is both a field and a click source, so it is looked up untyped and then cast.
    view = Utils.findRequiredView(source, R.id.tv_manage, "field 'tvManage' and method 'onViewClicked'");
    target.tvManage = Utils.castView(view, R.id.tv_manage, "field 'tvManage'", TextView.class);
    tvManageView = view;
    // The debouncing listener suppresses repeated clicks that arrive in quick succession before
    // passing one on to onViewClicked.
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
    // tv_delete_item has no field in the fragment; it is bound only for its click.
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
    // A second call fails here because target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.documentList = null;
    target.title = null;
    target.tvManage = null;
    target.tvSelectAll = null;
    target.llManage = null;
    target.fl_nothing = null;

    // Listeners are removed so these views no longer hold a reference back to the fragment.
    tvManageView.setOnClickListener(null);
    tvManageView = null;
    tvSelectAllView.setOnClickListener(null);
    tvSelectAllView = null;
    tvDeleteItemView.setOnClickListener(null);
    tvDeleteItemView = null;
  }
}
