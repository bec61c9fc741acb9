package com.gz.baselibrary.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView adapter over a list: each row is inflated from getItemViewLayoutResId, held by the
 * holder getViewHolder makes and filled by onBindBaseViewHolder; a tap on a row reports its
 * position and item to the item click listener.
 */
public abstract class BaseAdapter<T, VH extends BaseViewHolder> extends RecyclerView.Adapter<VH> {

    public interface OnItemViewClickListener<T> {
        void onItemViewClick(int position, T item);
    }

    private final List<T> mData;
    private OnItemViewClickListener<T> mOnItemViewClickListener;

    public BaseAdapter(List<T> data) {
        // A null list becomes an empty one. A given list is kept as it is, not copied, so the
        // caller's later changes show after a notify.
        mData = data == null ? new ArrayList<>() : data;
    }

    /** The list the rows show; changes to it show after a notify call. */
    public List<T> getData() {
        return mData;
    }

    public void setOnItemViewClickListener(OnItemViewClickListener<T> listener) {
        mOnItemViewClickListener = listener;
    }

    @NonNull
    @Override
    public VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(getItemViewLayoutResId(viewType), parent, false);
        return getViewHolder(viewType, view);
    }

    @Override
    public void onBindViewHolder(@NonNull VH holder, int position) {
        // The listener is set again on every bind. The position is read at tap time, so rows that
        // moved since the bind report their current item.
        holder.itemView.setOnClickListener(v -> {
            int current = holder.getAdapterPosition();
            // A tap during a pending layout, or on a removed row, gets NO_POSITION and is ignored.
            if (mOnItemViewClickListener != null && current != RecyclerView.NO_POSITION) {
                mOnItemViewClickListener.onItemViewClick(current, mData.get(current));
            }
        });
        onBindBaseViewHolder(holder, position);
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    protected abstract int getItemViewLayoutResId(int viewType);

    protected abstract VH getViewHolder(int viewType, View view);

    public abstract void onBindBaseViewHolder(VH holder, int position);
}
