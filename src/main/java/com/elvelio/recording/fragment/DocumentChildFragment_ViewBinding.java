/*
 * Binds DocumentChildFragment's document_list view from a root view into its field, and clears
 * that field again on unbind.
 */
package com.elvelio.recording.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elvelio.recording.R;

public class DocumentChildFragment_ViewBinding implements Unbinder {
  private DocumentChildFragment target;

  public DocumentChildFragment_ViewBinding(DocumentChildFragment target, View source) {
    this.target = target;

    // A required lookup throws if the id is missing or the view is not a RecyclerView.
    target.documentList = Utils.findRequiredViewAsType(source, R.id.document_list, "field 'documentList'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    DocumentChildFragment target = this.target;
    // Clearing target first makes a second unbind call fail here instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.documentList = null;
  }
}
