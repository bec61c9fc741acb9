/*
 * Lists DocumentEntity rows whose delete and rename actions are revealed by sliding the row
 * sideways, and adds a selection mode with checkboxes. When attached to a RecyclerView it installs
 * an ItemSlideHelper and serves as its callback, supplying each row's slide range, a view lookup
 * by point and a holder lookup. The canSelect flag, switched through canSelectAll, toggles every
 * row between showing a checkbox and showing an arrow, and turns off the arrow updates and the
 * full slide range. Button and checkbox clicks go to the OnEventListener with the row's bound
 * position.
 */
package com.elvelio.recording.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.gz.baselibrary.adapter.BaseAdapter;
import com.gz.baselibrary.adapter.BaseViewHolder;
import com.elvelio.recording.R;
import com.selmedor.record.entity.DocumentEntity;
import com.selmedor.record.helper.ItemSlideHelper;

import java.util.List;

public class DocumentListAdapter extends BaseAdapter<DocumentEntity, BaseViewHolder> implements ItemSlideHelper.Callback {

    Context mcontext;
    private OnEventListener onEventListener;
    /**
     * Set only in onAttachedToRecyclerView. getChildViewHolder, findTargetView and reductionView
     * dereference it, so they need the adapter to be attached first.
     */
    private RecyclerView mRecyclerView;
    /**
     * Starts false, so rows first show the arrow and can slide open their actions.
     */
    private boolean canSelect;
    /**
     * Each callback receives the position captured when the row was last bound.
     */
    public interface OnEventListener{
        void onDelete(int position);
        void onRename(int position);
        void onSelect(int position);
    }
    public DocumentListAdapter(List<DocumentEntity> data, Context context,OnEventListener onEventListener) {
        super(data);
        mcontext = context;
        this.onEventListener=onEventListener;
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
        if (entity.getType() == 0) {
            mImageView.setImageResource(R.mipmap.file_ico);
            holder.setText(R.id.time, entity.getTextsize());
        } else if (entity.getType() == 1 || entity.getType() == 2) {
            mImageView.setImageResource(R.mipmap.note_ico);
            holder.setText(R.id.time, entity.getTime());
        }
        CheckBox cb_check=holder.getView(R.id.cb_check);
        // Restores the box from the entity on every bind, since a recycled row may still show
        // another item's checked state.
        cb_check.setChecked(entity.isSelect());

        if (canSelect){
            holder.getView(R.id.cb_check).setVisibility(View.VISIBLE);
            holder.getView(R.id.arrow).setVisibility(View.GONE);
        }else {
            holder.getView(R.id.cb_check).setVisibility(View.GONE);
            holder.getView(R.id.arrow).setVisibility(View.VISIBLE);
        }
        // Each bind replaces these listeners, and each one captures this bind's position.
        holder.getView(R.id.tv_delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onEventListener!=null){
                    onEventListener.onDelete(position);
                }
            }
        });
        holder.getView(R.id.tv_rename).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onEventListener!=null){
                    onEventListener.onRename(position);
                }
            }
        });
        cb_check.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A CheckBox toggles itself before its click listener runs, so isChecked already
                // holds the new state. The entity is updated before onSelect so the listener reads
                // the new value.
                getData().get(position).setSelect(cb_check.isChecked());
                if (onEventListener!=null){
                    onEventListener.onSelect(position);
                }
            }
        });
    }

    /**
     * Rebinds every row so the visible checkboxes and arrows switch at once.
     */
    public void canSelectAll(boolean canSelect){
        this.canSelect=canSelect;
        notifyDataSetChanged();
    }
    @Override
    protected int getItemViewLayoutResId(int viewType) {
        return R.layout.r_item_document_list;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        mRecyclerView=recyclerView;
        // Every attach adds a new ItemSlideHelper, which drives the callback methods below.
        recyclerView.addOnItemTouchListener(new ItemSlideHelper(recyclerView.getContext(), this));
    }

    @Override
    public void getHorizontalDirection(RecyclerView.ViewHolder viewHolder, int distance) {
        // In selection mode slides leave the arrow alone. Otherwise a positive distance shows it
        // and a negative one hides it; INVISIBLE keeps its space so the row does not reflow.
        if (canSelect){
            return;
        }
        if(distance>0){
            viewHolder.itemView.findViewById(R.id.arrow).setVisibility(View.VISIBLE);

        }else if(distance<0){
            viewHolder.itemView.findViewById(R.id.arrow).setVisibility(View.INVISIBLE);

        }
    }

    /**
     * Scrolls the child under point (0,0), the top-left one, back to its rest position. With no
     * child there, view is null and nothing is reset.
     */
    public void reductionView(){
        View view=findTargetView(0,0);
        if (view==null){
            return;
        }
        RecyclerView.ViewHolder viewHolder=getChildViewHolder(view);
        viewHolder.itemView.scrollTo(0,0);
    }
    @Override
    public int getHorizontalRange(RecyclerView.ViewHolder holder) {
        if (canSelect){
            // A range of 1 replaces the actions' width while selecting, and also applies to rows
            // that are not LinearLayouts.
            return 1;
        }
        if (holder.itemView instanceof LinearLayout) {
            ViewGroup viewGroup = (ViewGroup) holder.itemView;
            //拿到侧滑View的总长度，这个长度就是我们滑动时滑动的最大距离,这里根据你的需求定制吧
            return viewGroup.getChildAt(1).getLayoutParams().width+viewGroup.getChildAt(2).getLayoutParams().width;
        }
        return 1;
    }

    @Override
    public RecyclerView.ViewHolder getChildViewHolder(View childView) {
        return mRecyclerView.getChildViewHolder(childView);
    }

    @Override
    public View findTargetView(float x, float y) {
        // findChildViewUnder returns null when no child lies under the point.
        return mRecyclerView.findChildViewUnder(x, y);
    }
}
