/*
 * Binds each AudioBean to a row of item_audio_item by copying three of its strings into the row's
 * text views; path and id are not shown.
 */
package com.selmedor.record.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.selmedor.record.R;
import com.selmedor.record.bean.AudioBean;

import org.jetbrains.annotations.NotNull;

/**
 * Rows of the import-audio tabs: file name, time and length.
 */
public class AudioItemAdapter extends BaseQuickAdapter<AudioBean, BaseViewHolder> {

    public AudioItemAdapter() {
        // Every row uses this one layout; BaseQuickAdapter inflates it and calls convert for each
        // item.
        super(R.layout.item_audio_item);
    }

    @Override
    protected void convert(@NotNull BaseViewHolder holder, AudioBean item) {
        holder.setText(R.id.tvName, item.getName());
        holder.setText(R.id.tvTime, item.getTime());
        holder.setText(R.id.tvDuration, item.getDuration());
    }
}
