package com.selmedor.record.adapter;

import android.widget.CheckBox;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.selmedor.record.R;
import com.selmedor.record.bean.ItemFiles;

import org.jetbrains.annotations.NotNull;

/**
 * Rows of the all-files list: title, save time, length and characters; in manage mode (deal) a
 * checkbox showing select takes the place of the menu button ivSetting.
 */
public class FilesAdapter extends BaseQuickAdapter<ItemFiles, BaseViewHolder> {

    public FilesAdapter() {
        super(R.layout.item_files);
    }

    @Override
    protected void convert(@NotNull BaseViewHolder holder, ItemFiles item) {
        holder.setText(R.id.tvTitle, item.getTitle());
        holder.setText(R.id.tvTime, item.getTime());
        // A duration text of 03:12 with 150 characters shows as "03:12  150字".
        holder.setText(R.id.tvDuration, item.getDuration() + "  " + item.getTextCount() + "字");
        // setGone(id, true) hides the view. So in deal mode the checkbox shows and ivSetting is
        // hidden, and the reverse outside it. The checked state is set on every bind because rows
        // are recycled.
        holder.setGone(R.id.ivSetting, item.getDeal());
        holder.setGone(R.id.checkbox, !item.getDeal());
        ((CheckBox) holder.getView(R.id.checkbox)).setChecked(item.getSelect());
    }
}
