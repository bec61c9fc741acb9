/*
 * Tests the VIP page, WeChat login page and user centre by writing a login record into preferences
 * and then driving the screens with AppDriver. A sign-in is faked only by logIn, so tests that
 * skip it run as a logged-out user. The purchase test checks that buying ends unpaid with the VIP
 * state unchanged; the login test checks that nothing is sent to the system when WeChat is
 * missing.
 */
package com.selmedor.record;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.gz.baselibrary.utls.PreferencesRepository;
import com.selmedor.record.activity.UserActivity;
import com.selmedor.record.activity.VipActivity;
import com.selmedor.record.activity.WXLoginActivity;
import com.selmedor.record.base.Cons;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** VIP plans and purchase, WeChat login, and the user centre (issue B). */
@RunWith(RobolectricTestRunner.class)
public class VipTest {
    private final AppDriver driver = new AppDriver();

    /** What a sign-in would store; only a test writes it here. */
    private static void logIn(boolean vip) {
        // The JSON carries id, account and a vip flag; the screens then show "user07" as the name
        // and VIP text according to the flag.
        PreferencesRepository.getDefaultInstance().setString(Cons.PREFERENCE_LOGIN_DATA,
                "{\"id\":\"7\",\"account\":\"user07\",\"vip\":" + vip + "}");
    }

    private String text(String id) {
        return ((TextView) driver.find(id)).getText().toString();
    }

    @Test
    public void vipListsPlansAndPurchaseComesBackUnpaid() {
        logIn(false);
        driver.start(VipActivity.class);
        // All three plans are listed, and 49 is the quarterly price shown in tvMoney.
        assertTrue(driver.texts().containsAll(java.util.Arrays.asList(
                "[tvTypeName] 月度会员", "[tvTypeName] 季度会员", "[tvTypeName] 年度会员", "[tvMoney] 49")));
        // The monthly plan is picked by default, so the button shows its price 19.90.
        assertEquals("立即开通 ¥19.90", text("vip_open"));
        assertEquals("未开通VIP会员", text("tv_des"));

        driver.tapText("季度会员");
        assertEquals("立即开通 ¥49.90", text("vip_open"));
        driver.tap("vip_open");
        // The toast list is the failure message, showing what did appear; the user stays non-VIP
        // and no extra window is left open.
        assertTrue(driver.toasts().toString(), driver.toasts().contains("支付未完成：季度会员未开通，本机不提供支付服务"));
        assertFalse(RecordApplication.getInstance().isVip());
        assertEquals("未开通VIP会员", text("tv_des"));
        assertEquals(1, driver.windows().size());
    }

    @Test
    public void wxLoginWithoutWeChatSaysSoAndSendsNothing() {
        driver.start(VipActivity.class);
        driver.tap("rlToLogin");
        assertTrue(driver.current() instanceof WXLoginActivity);
        driver.tap("wx_login");
        assertTrue(driver.toasts().contains("您还未安装微信客户端"));
        assertTrue(driver.current() instanceof WXLoginActivity);
        // No intent may go out of the app when WeChat is not installed.
        assertTrue(driver.systemRequests.isEmpty());
        assertFalse(RecordApplication.getInstance().isLogin());
    }

    @Test
    public void userCentreLoggedOutPromptsLogin() {
        driver.start(UserActivity.class);
        assertEquals("点击登录", text("tv_head"));
        // Logged out, the VIP badge is hidden.
        assertEquals(View.GONE, driver.current().findViewById(R.id.ivVip).getVisibility());
        driver.tap("rlToLogin");
        assertTrue(driver.current() instanceof WXLoginActivity);
    }

    @Test
    public void userCentreLoggedInVipShowsAccountAndRows() {
        logIn(true);
        driver.start(UserActivity.class);
        assertEquals("user07", text("tv_head"));
        assertEquals("VIP会员", text("tv_des"));
        assertEquals(View.VISIBLE, driver.find("ivVip").getVisibility());
        driver.tap("rlToLogin");
        // Once logged in, the login row no longer opens the login page.
        assertTrue(driver.current() instanceof UserActivity);

        driver.tap("my_about");
        assertTrue(driver.toasts().contains("当前版本：v1.0.0"));

        driver.tap("my_service");
        // The service row opens a second window, a dialog, which its 确定 button closes again.
        assertEquals(2, driver.windows().size());
        assertTrue(driver.texts().contains("[tv_dialog_sure] 确定"));
        driver.tap("tv_dialog_sure");
        assertEquals(1, driver.windows().size());

        driver.tap("my_vip");
        assertTrue(driver.current() instanceof VipActivity);
        assertEquals("VIP会员", text("tv_des"));
        driver.back();
        driver.tap("ivClose");
        // The close button finishes the user centre, leaving no current activity.
        assertEquals(null, driver.current());
    }
}
