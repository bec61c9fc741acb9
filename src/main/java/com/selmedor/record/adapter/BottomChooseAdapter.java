/*
 * Shows a list of strings as r_item_bottom rows and reports the tapped row's index to an optional
 * ItemClickListener. The adapter keeps the caller's list object itself, so changes to it appear
 * only after a notify call.
 */
package com.selmedor.record.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.selmedor.record.R;

import java.util.List;

public class BottomChooseAdapter extends RecyclerView.Adapter<BottomChooseAdapter.ItemHolder> {

    private Context context;
    List<String> items;
    ItemClickListener mListener;

    public BottomChooseAdapter(List<String> items, Context context) {
        this.items = items;
        this.context = context;
    }

    @Override
    public ItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row view to the parent itself.
        return new ItemHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.r_item_bottom, parent, false));
    }

    @Override
    public void onBindViewHolder(ItemHolder holder, final int position) {
        holder.tvName.setText(items.get(position));
        // mListener is read at click time, so setListener may be called after binding. While it is
        // null, taps do nothing.
        holder.itemView.setOnClickListener(view -> {
            if (mListener != null) {
                mListener.onClick(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void setListener(ItemClickListener mListener) {
        this.mListener = mListener;
    }

    /**
     * Looks up tv_name once per created view, so each bind skips findViewById.
     */
    class ItemHolder extends RecyclerView.ViewHolder {

        TextView tvName;

        public ItemHolder(View v) {
            super(v);
            tvName = v.findViewById(R.id.tv_name);
        }
    }

    public interface ItemClickListener {
        void onClick(int position);
    }
}
