/*
 * initView wires the views and attaches an adapter to the still empty mVipTypes. doBusiness fills
 * that list from PayService and selects the first plan. select needs mAdapter and tvPrice, so it
 * works only after initView. It keeps mSelected, the adapter's highlight and the price button in
 * step. Tapping the price button pays for mSelected through PayService. onResume and the payment
 * callback both call showUser, so the header redraws after login or payment.
 */
package com.selmedor.record.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gz.baselibrary.activity.BaseActivity;
import com.selmedor.record.R;
import com.selmedor.record.RecordApplication;
import com.selmedor.record.adapter.VIPItemAdapter;
import com.selmedor.record.bean.UserBean;
import com.selmedor.record.pay.PayService;
import com.selmedor.record.vip.VIPType;

import java.util.ArrayList;
import java.util.List;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * VIP plans: the user's header (account and VIP state, or a login prompt), the plans with one
 * selected at a time, and vip_open to buy the selected plan.
 */
public class VipActivity extends BaseActivity {
    CircleImageView MyFragmentIvAvatar;
    TextView tvHead;
    ImageView ivVipLogo;
    TextView tvDes;
    RelativeLayout rlToLogin;
    RecyclerView vipRecyclerView;
    TextView tvPrice;
    RelativeLayout back;

    /**
     * The adapter is given this same list and it is filled in place, so the adapter and the plan
     * lookup in select share one instance.
     */
    private final List<VIPType> mVipTypes = new ArrayList<>();
    private VIPItemAdapter mAdapter;
    private VIPType mSelected;

    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, VipActivity.class));
    }

    @Override
    protected int bindLayout() {
        return R.layout.activity_vip;
    }

    @Override
    protected void initView() {
        super.initView();
        back.setOnClickListener(v -> finish());
        rlToLogin.setOnClickListener(v -> {
            if (!RecordApplication.getInstance().isLogin()) {
                WXLoginActivity.startActiviy(this);
            }
        });
        vipRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        mAdapter = new VIPItemAdapter(mVipTypes);
        // Only the tapped position is used. The fee and id passed by the adapter are ignored.
        mAdapter.setISelectValue((feeAmount, id, pos) -> select(pos));
        vipRecyclerView.setAdapter(mAdapter);
        tvPrice.setOnClickListener(v -> buy());
    }

    @Override
    protected void doBusiness() {
        mVipTypes.addAll(PayService.getVipTypes());
        // Needs at least one plan. If the list is empty, get(0) in select throws
        // IndexOutOfBoundsException.
        select(0);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Read again on every return, e.g. from the login screen.
        showUser();
    }

    private void showUser() {
        UserBean user = RecordApplication.getInstance().getLoginData();
        if (user == null) {
            tvHead.setText("点击登录");
            tvDes.setText("登录后开通VIP会员");
            ivVipLogo.setVisibility(View.GONE);
        } else {
            boolean vip = RecordApplication.getInstance().isVip();
            tvHead.setText(user.getAccount());
            tvDes.setText(vip ? "VIP会员" : "未开通VIP会员");
            ivVipLogo.setVisibility(View.VISIBLE);
            ivVipLogo.setImageResource(vip ? R.mipmap.vip_logo : R.mipmap.vip_logo_off);
        }
    }

    private void select(int position) {
        mSelected = mVipTypes.get(position);
        mAdapter.setPositionSelect(position);
        // For example, a plan whose price is 30 gives "立即开通 ¥30".
        tvPrice.setText("立即开通 ¥" + mSelected.getPrice());
    }

    private void buy() {
        showLoading("支付中...");
        // The paid flag is not read. The message is shown whatever the outcome, and the header is
        // re-read so that a new VIP state appears.
        PayService.pay(mSelected, (paid, message) -> {
            hide(0, message);
            showUser();
        });
    }
}
