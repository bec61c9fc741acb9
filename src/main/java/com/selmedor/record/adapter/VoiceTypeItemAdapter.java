/*
 * Shows VoiceTypeBean tabs in a layout the caller chooses; onSelect stores a group id and redraws,
 * and convert colours the matching tab's name and shows its underline.
 */
package com.selmedor.record.adapter;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.selmedor.record.R;
import com.selmedor.record.bean.VoiceTypeBean;

import org.jetbrains.annotations.NotNull;

/**
 * The voice groups as tabs; the selected group is highlighted.
 */
public class VoiceTypeItemAdapter extends BaseQuickAdapter<VoiceTypeBean, BaseViewHolder> {
    /** The first group (0) is the one shown when the screen opens. */
    private int selectId = 0;

    public VoiceTypeItemAdapter(int layoutResId) {
        super(layoutResId);
    }

    public void onSelect(int groupId) {
        selectId = groupId;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(@NotNull BaseViewHolder holder, VoiceTypeBean item) {
        // Compares group ids, not positions: with groups 0, 1 and 2 and onSelect(1), only the tab
        // whose id is 1 is highlighted.
        boolean selected = item.getId() == selectId;
        holder.setText(R.id.tvName, item.getName());
        holder.setTextColor(R.id.tvName, ContextCompat.getColor(getContext(), selected ? R.color.colorBtnMain : R.color.text_gray));
        // setVisible hides the underline as invisible, so it keeps its space and tab heights don't
        // change with the selection.
        holder.setVisible(R.id.viewLine, selected);
    }
}
