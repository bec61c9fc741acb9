/*
 * Lists TranslateBean languages by name in r_item_language rows and passes the tapped row's index
 * to an optional ItemClickListener. It keeps a reference to the caller's list, and getItemCount
 * follows that list's size, so edits need a notify call to be drawn.
 */
package com.selmedor.record.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.selmedor.record.R;
import com.selmedor.record.entity.TranslateBean;

import java.util.List;

public class LanguageChooseAdapter extends RecyclerView.Adapter<LanguageChooseAdapter.ItemHolder> {

    private Context context;
    List<TranslateBean> languages;
    ItemClickListener mListener;

    public LanguageChooseAdapter(List<TranslateBean> languages, Context context) {
        this.languages = languages;
        this.context = context;
    }

    @Override
    public ItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ItemHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.r_item_language, parent, false));
    }

    @Override
    public void onBindViewHolder(ItemHolder holder, final int position) {
        // Only the bean's name is shown; the caller maps the reported index back to the bean.
        holder.tvName.setText(languages.get(position).getName());
        // The listener is looked up when the tap happens, so a null listener set at any time just
        // drops the tap.
        holder.itemView.setOnClickListener(view -> {
            if (mListener != null) {
                mListener.onClick(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return languages.size();
    }

    public void setListener(ItemClickListener mListener) {
        this.mListener = mListener;
    }

    /**
     * Caches the tv_name view found when the row is created, so binding reuses it.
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
