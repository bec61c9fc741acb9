/*
 * Shows VoiceBean rows in a layout the caller chooses, and marks one voice as selected by
 * comparing each row's id with the id last passed to onSelect.
 */
package com.selmedor.record.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.selmedor.record.R;
import com.selmedor.record.bean.VoiceBean;

import org.jetbrains.annotations.NotNull;

/**
 * The voices of one group: avatar, name and description; the selected voice is framed.
 */
public class VoiceItemAdapter extends BaseQuickAdapter<VoiceBean, BaseViewHolder> {
    /**
     * Id of the selected voice; it is null until onSelect is called, so until then no row is
     * selected.
     */
    private String selectId;

    public VoiceItemAdapter(int layoutResId) {
        super(layoutResId);
    }

    public void onSelect(String voiceId) {
        selectId = voiceId;
        // Redraws every row, so the old selection is cleared and the new one is set.
        notifyDataSetChanged();
    }

    @Override
    protected void convert(@NotNull BaseViewHolder holder, VoiceBean item) {
        holder.setImageResource(R.id.ivHead, item.getAvatar());
        holder.setText(R.id.tvName, item.getName());
        holder.setText(R.id.tvDesc, item.getDesc());
        holder.itemView.setSelected(item.getId().equals(selectId));
    }
}
