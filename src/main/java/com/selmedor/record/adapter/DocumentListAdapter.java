/*
 * Binds DocumentEntity rows into r_item_document_list views whose delete and rename actions are
 * revealed by sliding a row sideways. When attached, the adapter registers an ItemSlideHelper on
 * the RecyclerView and acts as its callback. It gives the helper the slide range, the holder
 * lookup and the view under a touch point, and it hides or shows the arrow as the slide direction
 * changes. In select mode rows show checkboxes, the arrow is hidden and the slide range shrinks to
 * 1. Delete, rename and checkbox clicks are reported through OnEventListener.
 */
package com.selmedor.record.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.gz.baselibrary.adapter.BaseAdapter;
import com.gz.baselibrary.adapter.BaseViewHolder;
import com.selmedor.record.R;
import com.selmedor.record.entity.DocumentEntity;
import com.selmedor.record.helper.ItemSlideHelper;

import java.util.List;

public class DocumentListAdapter extends BaseAdapter<DocumentEntity, BaseViewHolder> implements ItemSlideHelper.Callback {
    private Context mcontext;
    private boolean canSelect;
    private OnEventListener onEventListener;
    /**
     * Set in onAttachedToRecyclerView; getChildViewHolder and findTargetView dereference it, so
     * they work only after the adapter is attached.
     */
    private RecyclerView mRecyclerView;


    public DocumentListAdapter(List<DocumentEntity> commodityList, Context context, OnEventListener onEventListener) {
        super(commodityList);
        this.mcontext = context;
        this.onEventListener = onEventListener;
    }

    @Override
    protected int getItemViewLayoutResId(int position) {
        return R.layout.r_item_document_list;
    }

    @Override
    protected BaseViewHolder getViewHolder(int viewType, View view) {
        return new BaseViewHolder(view);
    }

    @Override
    public void onBindBaseViewHolder(BaseViewHolder holder, int position) {

        DocumentEntity documentEntity = getData().get(position);
        holder.setText(R.id.name, documentEntity.getName());
        ImageView type_ico = holder.itemView.findViewById(R.id.type_ico);
        if (documentEntity.getType() == 0) {
            type_ico.setImageResource(R.mipmap.file_ico);
            holder.setText(R.id.time, documentEntity.getTextsize());
        } else if (documentEntity.getType() == 1 || documentEntity.getType() == 2) {
            type_ico.setImageResource(R.mipmap.note_ico);
            holder.setText(R.id.time, documentEntity.getTime());
        }
        CheckBox cb_check = holder.getView(R.id.cb_check);
        cb_check.setChecked(documentEntity.isSelect());

        if (canSelect) {
            holder.getView(R.id.cb_check).setVisibility(View.VISIBLE);
            holder.getView(R.id.arrow).setVisibility(View.GONE);
        } else {
            holder.getView(R.id.cb_check).setVisibility(View.GONE);
            holder.getView(R.id.arrow).setVisibility(View.VISIBLE);
        }
        // These click listeners capture the position passed to this bind, not getAdapterPosition
        // at click time.
        holder.getView(R.id.tv_delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onEventListener != null) {
                    onEventListener.onDelete(position);
                }
            }
        });
        holder.getView(R.id.tv_rename).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onEventListener != null)
                    onEventListener.onRename(position);
            }
        });

        cb_check.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getData().get(position).setSelect(cb_check.isChecked());
                if (onEventListener != null)
                    onEventListener.onSelect(position);
            }
        });

    }

    /**
     * Rebinds every row so the checkbox and arrow visibility follows the new mode.
     */
    public void canSelectAll(boolean canSelect) {
        this.canSelect = canSelect;
        notifyDataSetChanged();
    }


    public interface OnEventListener {
        void onDelete(int position);

        void onRename(int position);

        void onSelect(int position);
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        mRecyclerView = recyclerView;
        recyclerView.addOnItemTouchListener(new ItemSlideHelper(recyclerView.getContext(), this));
    }

    @Override
    public void getHorizontalDirection(RecyclerView.ViewHolder viewHolder, int dir) {
        // In select mode the arrow is left as the bind set it. A positive dir shows the arrow, a
        // negative dir makes it invisible while keeping its space, and zero changes nothing.
        if (!canSelect) {
            if (dir > 0)
                viewHolder.itemView.findViewById(R.id.arrow).setVisibility(View.VISIBLE);
            else if (dir < 0)
                viewHolder.itemView.findViewById(R.id.arrow).setVisibility(View.INVISIBLE);
        }

    }

    public void reductionView() {
        // Resets only the row under the top-left corner (0,0) of the list, if any; other slid rows
        // keep their offset.
        View view = findTargetView(0, 0);
        if (view != null) getChildViewHolder(view).itemView.scrollTo(0, 0);
    }

    @Override
    public int getHorizontalRange(RecyclerView.ViewHolder holder) {
        if (!canSelect && holder.itemView instanceof LinearLayout) {
            ViewGroup group = (ViewGroup) holder.itemView;
            // The range is the sum of the second and third children's layout widths, for example
            // 80 + 80 = 160 pixels; this relies on both children having fixed widths in their
            // layout params.
            int range = group.getChildAt(1).getLayoutParams().width + group.getChildAt(2).getLayoutParams().width;
            return range;
        }
        // Select mode, and rows whose root is not a LinearLayout, get a range of 1 instead of the
        // children's widths.
        return 1;
    }

    @Override
    public RecyclerView.ViewHolder getChildViewHolder(View childView) {
        return mRecyclerView.getChildViewHolder(childView);
    }

    @Override
    public View findTargetView(float x, float y) {
        return mRecyclerView.findChildViewUnder(x, y);
    }
}
