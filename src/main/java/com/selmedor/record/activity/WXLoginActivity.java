package com.selmedor.record.activity;

import android.app.Activity;
import android.content.Intent;

import com.gz.baselibrary.activity.BaseActivity;
import com.selmedor.record.R;
import com.selmedor.record.RecordApplication;
import com.selmedor.record.utils.toast_utils.ToastUtils;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

/**
 * WeChat login: the button asks the WeChat app for an authorization through the WeChat SDK; with
 * no WeChat app on the device it says so and sends nothing.
 */
public class WXLoginActivity extends BaseActivity {

    public static void startActiviy(Activity activity) {
        activity.startActivity(new Intent(activity, WXLoginActivity.class));
    }

    @Override
    protected int bindLayout() {
        return R.layout.activity_wx_login;
    }

    @Override
    protected void initView() {
        super.initView();
        findViewById(R.id.back).setOnClickListener(v -> finish());
        findViewById(R.id.wx_login).setOnClickListener(v -> login());
    }

    private void login() {
        // Checked first, so sendReq is never made when there is no WeChat app to receive it.
        if (!RecordApplication.mWXAPI.isWXAppInstalled()) {
            ToastUtils.show("您还未安装微信客户端");
            return;
        }
        SendAuth.Req req = new SendAuth.Req();
        // snsapi_userinfo asks for the user's profile, not only the id.
        req.scope = "snsapi_userinfo";
        // The WeChat SDK returns state unchanged with the reply, so the reply can be matched to
        // this request.
        req.state = "wx_login";
        RecordApplication.mWXAPI.sendReq(req);
    }
}
