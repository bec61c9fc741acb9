package com.selmedor.record.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.selmedor.record.R;
import com.selmedor.record.bean.ItemHomeFiles;

import org.jetbrains.annotations.NotNull;

/**
 * Rows of the home page's script list: title, save time, length and characters, and the menu
 * button ivSetting.
 */
public class HomeFilesAdapter extends BaseQuickAdapter<ItemHomeFiles, BaseViewHolder> {

    public HomeFilesAdapter() {
        super(R.layout.item_home_files);
    }

    @Override
    protected void convert(@NotNull BaseViewHolder holder, ItemHomeFiles item) {
        holder.setText(R.id.tvTitle, item.getTitle());
        holder.setText(R.id.tvTime, item.getTime());
        // The format is the same as in the all-files list: duration, two spaces, then the count
        // with 字. ivSetting is left as the layout has it.
        holder.setText(R.id.tvDuration, item.getDuration() + "  " + item.getTextCount() + "字");
    }
}
