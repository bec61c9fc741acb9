/*
 * Renders VIPType plans as cards sized from the screen width and highlights the card at
 * mCurrentPosition. A tap reports the plan's price, id and position through ISelectValue but does
 * not move the highlight; the caller does that with setPositionSelect.
 */
package com.selmedor.record.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bhkj.common.util.ScreenUtils;
import com.gz.baselibrary.adapter.BaseAdapter;
import com.gz.baselibrary.adapter.BaseViewHolder;
import com.selmedor.record.R;
import com.selmedor.record.vip.VIPType;

import java.util.List;

//VIP商品列表适配器
public class VIPItemAdapter extends BaseAdapter<VIPType, BaseViewHolder> {

    public VIPItemAdapter(List<VIPType> data) {
        super(data);
    }

    /**
     * Starts at 0, so the first plan is highlighted before any selection.
     */
    private int mCurrentPosition = 0;

    public void setPositionSelect(int position) {
        mCurrentPosition = position;
        // Rebinds every card so the old highlight clears and the new one shows.
        notifyDataSetChanged();
    }

    @Override
    protected BaseViewHolder getViewHolder(int viewType, View view) {
        return new BaseViewHolder(view);
    }

    @Override
    public void onBindBaseViewHolder(BaseViewHolder holder, final int position) {
        final VIPType mVipBean = getData().get(position);
        // A null entry is skipped, so its row keeps whatever it showed before.
        if (mVipBean != null) {
            holder.setText(R.id.tvLiJian, mVipBean.getJingle());

            View llRootView = holder.itemView.findViewById(R.id.llRootView);
            TextView tvTypeName = holder.itemView.findViewById(R.id.tvTypeName);
            TextView tvMoney = holder.itemView.findViewById(R.id.tvMoney);
            // Card width is a third of the screen plus 20dp. With a 1080 px screen and dp2px
            // scaling by 3, that is 360 + 60 = 420 px, with 5dp side margins.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ScreenUtils.getScreenWidth() / 3 + ScreenUtils.dp2px(20), LinearLayout.LayoutParams.MATCH_PARENT);
            layoutParams.setMargins(ScreenUtils.dp2px(5), 0, ScreenUtils.dp2px(5), 0);
            llRootView.setLayoutParams(layoutParams);

            tvTypeName.setText(mVipBean.getName());
            if (!TextUtils.isEmpty(mVipBean.getPrice())) {
                // Drops the fractional part for display, so "29.90" shows as "29" and "30" stays
                // "30". An empty or null price leaves tvMoney unchanged.
                int indexOf = mVipBean.getPrice().indexOf(".");
                tvMoney.setText(indexOf >= 0 ? mVipBean.getPrice().substring(0, indexOf) : mVipBean.getPrice());
            }
            if (mCurrentPosition == position) {
                llRootView.setBackgroundResource(R.mipmap.vip_my_pressed);
                tvMoney.setTextColor(holder.itemView.getContext().getResources().getColor(R.color.color_FF4A47));
            } else {
                llRootView.setBackgroundResource(R.mipmap.vip_my_normal);
                tvMoney.setTextColor(holder.itemView.getContext().getResources().getColor(R.color.color_575757));
            }
            // mISelectValue is called without a null check, so setISelectValue must be called
            // before any card can be tapped.
            llRootView.setOnClickListener(v -> mISelectValue.getSelectValue(mVipBean.getPrice(), mVipBean.getId(), position));
        }
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position, List<Object> payloads) {
        super.onBindViewHolder(holder, position, payloads);
    }


    @Override
    protected int getItemViewLayoutResId(int viewType) {
        return R.layout.item_vip;
    }

    public interface ISelectValue {

        void getSelectValue(String feeAmount, String id, int pos);
    }

    ISelectValue mISelectValue;

    public void setISelectValue(ISelectValue mISelectValue) {
        this.mISelectValue = mISelectValue;
    }
}
