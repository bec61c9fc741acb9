package com.selmedor.record.pay;

import android.os.Handler;
import android.os.Looper;

import com.selmedor.record.vip.VIPType;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the app's billing (the VIP plans its server sells, paid through WeChat Pay), which
 * is not rebuilt: it lists the plans, and every purchase comes back unpaid. Nothing here makes a
 * user VIP.
 */
public class PayService {

    public interface PayCallback {
        void onPayResult(boolean paid, String message);
    }

    public static List<VIPType> getVipTypes() {
        List<VIPType> types = new ArrayList<>();
        types.add(new VIPType("1", "月度会员", "19.90", "限时特惠"));
        types.add(new VIPType("2", "季度会员", "49.90", "立减10元"));
        types.add(new VIPType("3", "年度会员", "99.90", "立减140元"));
        return types;
    }

    /** Answers on the main thread, after the caller's current work, as a payment service would. */
    public static void pay(VIPType type, PayCallback callback) {
        new Handler(Looper.getMainLooper()).post(() ->
                callback.onPayResult(false, "支付未完成：" + type.getName() + "未开通，本机不提供支付服务"));
    }
}
