/*
 * Butter Knife view binding for DocumentActivity. The constructor finds each bound view under a
 * root view and stores it in the activity's fields. It also routes clicks on the manage,
 * select-all and delete controls to onViewClicked through debouncing listeners. unbind reverses
 * all of this once.
 */
package com.elvelio.recording.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elvelio.recording.R;

public class DocumentActivity_ViewBinding implements Unbinder {
  private DocumentActivity target;

  private View viewTvManage;
  private View viewTvSelectAll;
  private View viewTvDeleteItem;

  @UiThread
  public DocumentActivity_ViewBinding(DocumentActivity target) {
    // Uses the window's decor view as the root, so lookups search the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DocumentActivity_ViewBinding(final DocumentActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup fails with an exception naming the field when the id is absent or the view
    // has another type.
    target.documentList = Utils.findRequiredViewAsType(source, R.id.document_list, "field 'documentList'", RecyclerView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_manage, "field 'tvManage' and method 'onViewClicked'");
    target.tvManage = Utils.castView(view, R.id.tv_manage, "field 'tvManage'", TextView.class);
    // The view is kept here so unbind can later detach its click listener.
    viewTvManage = view;
    // The debouncing listener filters rapid repeat clicks before calling onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_select_all, "field 'tvSelectAll' and method 'onViewClicked'");
    target.tvSelectAll = Utils.castView(view, R.id.tv_select_all, "field 'tvSelectAll'", TextView.class);
    viewTvSelectAll = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llManage = Utils.findRequiredViewAsType(source, R.id.ll_manage, "field 'llManage'", LinearLayout.class);
    target.fl_nothing = Utils.findRequiredViewAsType(source, R.id.fl_nothing, "field 'fl_nothing'", FrameLayout.class);
    target.close = Utils.findRequiredView(source, R.id.close, "field 'close'");
    // tv_delete_item has no field on the activity; it is bound only for its click, so this holder
    // is its only reference.
    view = Utils.findRequiredView(source, R.id.tv_delete_item, "method 'onViewClicked'");
    viewTvDeleteItem = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    DocumentActivity target = this.target;
    // Unbinding works only once: target is nulled here, and a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.documentList = null;
    target.title = null;
    target.tvManage = null;
    target.tvSelectAll = null;
    target.llManage = null;
    target.fl_nothing = null;
    target.close = null;

    // Detaching the listeners stops the views from keeping the anonymous listeners, which
    // reference the activity.
    viewTvManage.setOnClickListener(null);
    viewTvManage = null;
    viewTvSelectAll.setOnClickListener(null);
    viewTvSelectAll = null;
    viewTvDeleteItem.setOnClickListener(null);
    viewTvDeleteItem = null;
  }
}
