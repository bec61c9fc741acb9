package com.gz.baselibrary.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Row holder of {@link BaseAdapter}, with lookups of the row's views by id.
 */
public class BaseViewHolder extends RecyclerView.ViewHolder {

    public BaseViewHolder(@NonNull View itemView) {
        super(itemView);
    }

    /**
     * The cast is unchecked: a wrong T throws ClassCastException where the result is assigned.
     */
    public <T extends View> T getView(int viewId) {
        return itemView.findViewById(viewId);
    }

    /**
     * The id must name a TextView in this row; returns the holder so calls can be chained.
     */
    public BaseViewHolder setText(int viewId, CharSequence text) {
        TextView view = getView(viewId);
        view.setText(text);
        return this;
    }
}
