/*
 * Binds DocumentChildFragment's documentList field to the document_list view inside the source
 * view, and unbind clears it again. Calling unbind a second time throws IllegalStateException.
 */
package com.selmedor.record.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selmedor.record.R;

public class DocumentChildFragment_ViewBinding implements Unbinder {
  private DocumentChildFragment target;

  public DocumentChildFragment_ViewBinding(DocumentChildFragment target, View source) {
    this.target = target;

    // ButterKnife's findRequiredViewAsType throws if the view is missing or has another type, and
    // the error message names the field.
    target.documentList = Utils.findRequiredViewAsType(source, R.id.document_list, "field 'documentList'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    DocumentChildFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.documentList = null;
  }
}
