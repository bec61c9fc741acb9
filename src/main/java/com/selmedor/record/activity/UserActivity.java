/*
 * onCreate inflates the layout through FragmentMyBinding, sets it as the content, and wires the
 * close button and the four rows. onResume reads the login data and the VIP flag from
 * RecordApplication again each time the screen returns, and redraws the header from them. The
 * login row opens WXLoginActivity only when no user is logged in.
 */
package com.selmedor.record.activity;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.selmedor.record.R;
import com.selmedor.record.RecordApplication;
import com.selmedor.record.bean.UserBean;
import com.selmedor.record.databinding.FragmentMyBinding;
import com.selmedor.record.utils.toast_utils.ToastUtils;
import com.selmedor.record.window.CustomerServiceDialog;

/**
 * User centre: the login state and VIP state in the header, with rows to log in, open the VIP
 * plans, reach customer service and see the version.
 */
public class UserActivity extends AppCompatActivity {
    private FragmentMyBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views are reached only through binding, whose fields match the layout's ids.
        binding = FragmentMyBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.ivClose.setOnClickListener(v -> finish());
        binding.rlToLogin.setOnClickListener(v -> {
            // When a user is already logged in, tapping the row does nothing.
            if (!RecordApplication.getInstance().isLogin()) {
                WXLoginActivity.startActiviy(this);
            }
        });
        binding.myVip.setOnClickListener(v -> VipActivity.start(this));
        binding.myService.setOnClickListener(v -> new CustomerServiceDialog(this, R.style.customer_service_dialog, null).show());
        // Prefixes the version with "v", for example 1.2.0 is shown as "当前版本：v1.2.0".
        binding.myAbout.setOnClickListener(v -> ToastUtils.show("当前版本：v" + RecordApplication.getInstance().getVersion()));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Read again on every return, e.g. from the login or VIP screen.
        UserBean user = RecordApplication.getInstance().getLoginData();
        boolean vip = RecordApplication.getInstance().isVip();
        // With no logged-in user the VIP logo is hidden, whatever isVip returns.
        if (user == null) {
            binding.tvHead.setText("点击登录");
            binding.tvDes.setText("登录后开通VIP会员");
            binding.ivVipLogo.setVisibility(View.GONE);
        } else {
            binding.tvHead.setText(user.getAccount());
            binding.tvDes.setText(vip ? "VIP会员" : "未开通VIP会员");
            binding.ivVipLogo.setVisibility(View.VISIBLE);
            binding.ivVipLogo.setImageResource(vip ? R.mipmap.vip_logo : R.mipmap.vip_logo_off);
        }
        // ivVip follows only the VIP flag, separately from the login branch above.
        binding.ivVip.setVisibility(vip ? View.VISIBLE : View.GONE);
    }
}
