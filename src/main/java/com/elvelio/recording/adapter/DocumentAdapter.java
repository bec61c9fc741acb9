/*
 * Binds DocumentEntity items to the adapter_document row layout, filling each row with the
 * entity's name, an icon and a secondary text picked by the entity's type. getItemViewLayoutResId
 * names the row layout, and onBindBaseViewHolder reads the entity at the given position from
 * getData().
 */
package com.elvelio.recording.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.gz.baselibrary.adapter.BaseAdapter;
import com.gz.baselibrary.adapter.BaseViewHolder;
import com.elvelio.recording.R;
import com.selmedor.record.entity.DocumentEntity;

import java.util.List;

public class DocumentAdapter extends BaseAdapter<DocumentEntity, BaseViewHolder> {

    Context mcontext;

    public DocumentAdapter(List<DocumentEntity> data, Context context) {
        super(data);
        mcontext = context;
    }

    @Override
    protected BaseViewHolder getViewHolder(int viewType, View view) {
        return new BaseViewHolder(view);
    }

    @Override
    public void onBindBaseViewHolder(BaseViewHolder holder, int position) {
        DocumentEntity entity = getData().get(position);
        holder.setText(R.id.name, entity.getName());
        ImageView mImageView = holder.itemView.findViewById(R.id.type_ico);
        // Type 0 shows the file icon with the text-size value in the time slot. Types 1 and 2
        // share the note icon and show the entity's time.
        if (entity.getType() == 0) {
            mImageView.setImageResource(R.mipmap.file_ico);
            holder.setText(R.id.time, entity.getTextsize());
        } else if (entity.getType() == 1 || entity.getType() == 2) {
            mImageView.setImageResource(R.mipmap.note_ico);
            holder.setText(R.id.time, entity.getTime());
        }
    }

    @Override
    protected int getItemViewLayoutResId(int viewType) {
        return R.layout.adapter_document;
    }
}
