/*
 * Binds DocumentEntity rows into adapter_document views for a list with a per-row menu arrow and a
 * select mode. Each bind sets the name from the file path, the type-specific icon and time text,
 * and the checkbox state from the entity. canSelect decides whether the checkbox or the arrow is
 * visible. Clicks are reported through OnEventListener with the row's current adapter position.
 */
package com.selmedor.record.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;

import com.gz.baselibrary.adapter.BaseAdapter;
import com.gz.baselibrary.adapter.BaseViewHolder;
import com.selmedor.record.R;
import com.selmedor.record.entity.DocumentEntity;
import com.selmedor.record.utils.U;

import java.util.List;

/**
 * Document list rows; type 0 shows the stored text size, types 1 to 3 show the add time, file
 * size and duration, and other types leave the icon and time text as they were.
 */
public class DocumentAdapter extends BaseAdapter<DocumentEntity, BaseViewHolder> {
    private Context mcontext;
    /**
     * When true, rows show the checkbox and hide the arrow; change it only through canSelectAll so
     * that every row is rebound.
     */
    private boolean canSelect;
    private OnEventListener onEventListener;


    public DocumentAdapter(List<DocumentEntity> commodityList, Context context, OnEventListener onEventListener) {
        super(commodityList);
        this.mcontext = context;
        this.onEventListener = onEventListener;
    }

    @Override
    protected int getItemViewLayoutResId(int position) {
        return R.layout.adapter_document;
    }

    @Override
    protected BaseViewHolder getViewHolder(int viewType, View view) {
        return new BaseViewHolder(view);
    }

    @Override
    public void onBindBaseViewHolder(BaseViewHolder holder, int position) {
        DocumentEntity documentEntity = getData().get(position);
        holder.setText(R.id.name, U.getFileName(documentEntity.getPathnative()));
        ImageView type_ico = holder.itemView.findViewById(R.id.type_ico);
        if (documentEntity.getType() == 0) {
            type_ico.setImageResource(R.mipmap.file_ico);
            holder.setText(R.id.time, documentEntity.getTextsize());
        } else if (documentEntity.getType() == 1 || documentEntity.getType() == 2 || documentEntity.getType() == 3) {
            type_ico.setImageResource(R.mipmap.note_ico);
            // Joins the optional add time, the size and the duration. For example, an add time A,
            // a size of 12 and a time of 0:30 give "A   12kb 0:30"; an empty add time drops the
            // leading part and its three spaces.
            holder.setText(R.id.time, (TextUtils.isEmpty(documentEntity.getAddTime()) ? "" : (documentEntity.getAddTime() + "   ")) + U.sizeFile(documentEntity.getPathnative()) + "kb " + documentEntity.getTime());
        }

        holder.getView(R.id.arrow).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With a null listener, tapping the arrow does nothing.
                if (onEventListener != null)
                    onEventListener.onMenu(holder.itemView, holder.getAdapterPosition());
            }
        });
        CheckBox cb_check = holder.getView(R.id.cb_check);
        cb_check.setChecked(documentEntity.isSelect());
        cb_check.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Writes the checkbox state back into the data list so it survives rebinding;
                // the row's current position, which a removal above it has moved.
                getData().get(holder.getAdapterPosition()).setSelect(cb_check.isChecked());
                if (onEventListener != null)
                    onEventListener.onSelect(holder.getAdapterPosition());
            }
        });
        // Both views are set on every bind because recycled rows keep the visibility of their
        // previous item.
        if (canSelect) {
            holder.getView(R.id.cb_check).setVisibility(View.VISIBLE);
            holder.getView(R.id.arrow).setVisibility(View.GONE);
        } else {
            holder.getView(R.id.cb_check).setVisibility(View.GONE);
            holder.getView(R.id.arrow).setVisibility(View.VISIBLE);
        }

    }

    /**
     * Rebinds every row so the checkbox and arrow visibility follows the new mode.
     */
    public void canSelectAll(boolean canSelect) {
        this.canSelect = canSelect;
        notifyDataSetChanged();
    }


    /**
     * onMenu receives the row view and its position; onSelect fires after the entity's select flag
     * has been updated from the checkbox.
     */
    public interface OnEventListener {
        void onMenu(View view, int position);

        void onSelect(int position);
    }
}
