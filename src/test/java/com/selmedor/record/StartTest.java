/*
 * Checks the app's start path: launching through the splash, the welcome screen with its agreement
 * check box and its two agreement pages, the tab host, and a toolbar base screen. Launch tests
 * wait 1.6 s for the splash to move on. Web pages are inspected through the Robolectric shadow of
 * the WebView inside the web screen's container.
 */
package com.selmedor.record;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;
import android.widget.TextView;

import com.gz.baselibrary.activity.visibleactivity.TestActivity;
import com.gz.baselibrary.activity.visibleactivity.WebActivity;
import com.selmedor.record.activity.MainActivity;
import com.selmedor.record.activity.WelcomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The start: splash, welcome with its agreement and links, the tab host, and the toolbar base. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    private final AppDriver driver = new AppDriver();

    @Test
    public void firstLaunchWelcomesThenSecondGoesStraightToTabs() {
        driver.launch();
        // Waits out the splash before checking which screen follows it.
        driver.waitMs(1600);
        assertTrue(driver.current() instanceof WelcomeActivity);
        driver.tap("btn");
        // With the agreement left as it starts, the start button opens the tabs.
        assertTrue(driver.current() instanceof MainActivity);
        assertTrue(driver.texts().containsAll(java.util.Arrays.asList("[tab_home] 首页", "[tab_recognition] 识别", "[tab_document] 文档")));

        // The second launch in the same test skips the welcome screen and goes straight to the
        // tabs.
        driver.launch();
        driver.waitMs(1600);
        assertTrue(driver.current() instanceof MainActivity);
    }

    @Test
    public void backOnTheSplashLeavesTheApp() {
        driver.launch();
        // Back during the splash leaves the app, and the wait checks that no screen opens
        // afterwards.
        driver.back();
        driver.waitMs(1600);
        assertNull(driver.current());
    }

    @Test
    public void startWithAgreementUncheckedStays() {
        driver.launch();
        driver.waitMs(1600);
        // This tap unchecks the agreement, so the start button refuses and shows a toast.
        driver.tap("checkAgree");
        driver.tap("btn");
        assertTrue(driver.current() instanceof WelcomeActivity);
        assertTrue(driver.toasts().toString(), driver.toasts().contains("未勾选用户协议及隐私政策"));
    }

    @Test
    public void agreementLinksOpenTheirPages() {
        driver.launch();
        driver.waitMs(1600);
        driver.tap("xieyi");
        assertEquals("服务协议", ((TextView) driver.find("title")).getText().toString());
        WebView page = findWebView();
        // The page loaded is checked only by the end of its URL.
        assertTrue(shadowOf(page).getLastLoadedUrl().endsWith("protocolId=eafd46a1a9e04a31929b0c2255f8e0da"));
        driver.back();
        // Leaving the page destroys its WebView.
        assertTrue(shadowOf(page).wasDestroyCalled());
        driver.tap("yinsi");
        assertTrue(driver.current() instanceof WebActivity);
        assertEquals("隐私政策", ((TextView) driver.find("title")).getText().toString());
        assertTrue(shadowOf(findWebView()).getLastLoadedUrl().endsWith("protocolId=b3818e8fc3d549f59d395cfe4f6b4f89"));
    }

    private WebView findWebView() {
        // The WebView is the first child of the web screen's container.
        return (WebView) ((android.view.ViewGroup) driver.find("WebActivity_fl")).getChildAt(0);
    }

    @Test
    public void toolbarScreenShowsTitleAndText() {
        driver.start(TestActivity.class);
        // The toolbar title reads "text", and the body view shows its own text.
        assertTrue(driver.texts().contains("[Toolbar_tv_title] text"));
        assertTrue(driver.texts().contains("[tv] 测试"));
    }
}
