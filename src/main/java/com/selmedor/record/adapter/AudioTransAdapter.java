/*
 * Binds each AudioTransBean to an item_audio_trans row through the row's data binding, which fills
 * the views from the bean set as its data variable.
 */
package com.selmedor.record.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder;
import com.selmedor.record.R;
import com.selmedor.record.bean.AudioTransBean;
import com.selmedor.record.databinding.ItemAudioTransBinding;

import org.jetbrains.annotations.NotNull;

/**
 * The conversation of the speech translation: each row what was said and its translation.
 */
public class AudioTransAdapter extends BaseQuickAdapter<AudioTransBean, BaseDataBindingHolder<ItemAudioTransBinding>> {

    public AudioTransAdapter() {
        super(R.layout.item_audio_trans);
    }

    @Override
    protected void convert(@NotNull BaseDataBindingHolder<ItemAudioTransBinding> holder, AudioTransBean item) {
        ItemAudioTransBinding binding = holder.getDataBinding();
        // The holder's binding can be null, and then the row is left as inflated.
        if (binding != null) {
            binding.setData(item);
            // Applies the new data now, not on the next frame, so a recycled row doesn't briefly
            // show the previous item's text.
            binding.executePendingBindings();
        }
    }
}
