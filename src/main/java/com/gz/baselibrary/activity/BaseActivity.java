/*
 * Base screen that fixes the start-up order for every subclass: status bar styling, a progress HUD
 * and EventBus registration, then initData, the bindLayout layout, initView and doBusiness in that
 * order. The HUD exists from onCreate until onDestroy, so showLoading and hide only work between
 * the two. Subclasses supply the layout and can override the status bar hooks.
 */
package com.gz.baselibrary.activity;

import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

import com.bigkoo.svprogresshud.SVProgressHUD;
import com.gz.baselibrary.R;
import com.gz.baselibrary.bean.AppEvent;
import com.gz.baselibrary.utls.StatusBarUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Activity 基类
 */
public abstract class BaseActivity extends AppCompatActivity {

    protected SVProgressHUD mSVProgressHUD;


    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // The status bar hooks are called here, before super.onCreate and before any layout, so
        // overrides must not depend on views or on state set in initData.
        setStatusBar();
        super.onCreate(savedInstanceState);

        mSVProgressHUD = new SVProgressHUD(this);

        // EventBus rejects a second registration of the same object, hence the check; the empty
        // onAppEvent gives every subclass at least one subscriber method, which register needs.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        // Runs before the layout is set, so it may read the intent but must not look up views.
        initData();


        // setContentView goes through any subclass override; BaseToolbarActivity's sets its frame
        // here and puts the subclass layout into it from initView.
        setContentView(bindLayout());
        initView();
        doBusiness();
    }

    @Override
    protected void onResume() {
        super.onResume();


    }

    @Override
    protected void onPause() {
        super.onPause();

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();

    }

    /**
     * 加载布局layout
     * 必须实现
     */
    protected abstract int bindLayout();

    /**
     * 初始化View
     */
    protected void initView() {
        ButterKnife.bind(this);
    }

    protected void initData() {

    }

    public String getActivityTag() {
        return this.getClass().getSimpleName();
    }

    /**
     * 业务内容
     */
    protected void doBusiness() {

    }

    private long lastClickTime;

    /**
     * Accepts a click only when more than 1000 ms have passed since the last accepted one, and
     * only then moves the mark. With the mark at 5000 ms, a click at 5800 gives 800 and is
     * rejected without moving it; one at 6200 gives 1200 and is accepted.
     */
    private boolean fastClick() {
        long time = System.currentTimeMillis();
        long timeD = time - lastClickTime;
        if (timeD <= 1000) {
            return false;
        } else {
            lastClickTime = time;
            return true;
        }
    }

    /**
     * 显示加载中
     */
    public void showLoading(String msg) {

        // A null or empty msg falls back to the default loading text.
        mSVProgressHUD.showWithStatus(TextUtils.isEmpty(msg) ? "加载中..." : msg, SVProgressHUD.SVProgressHUDMaskType.Black);

    }

    /**
     * 隐藏
     */
    public void hide(int status, String msg) {

        if (mSVProgressHUD != null && mSVProgressHUD.isShowing()) {
            mSVProgressHUD.dismiss(status, msg);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (mSVProgressHUD != null) {
            if (mSVProgressHUD.isShowing()) {
                mSVProgressHUD.dismiss(-1, "");
            }

            // Dropping the reference makes a later hide call see null and do nothing.
            mSVProgressHUD = null;
        }


        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }


    private void setStatusBar() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {   //23

            if (isUseFullScreenMode()) {
                StatusBarUtils.transparencyBar(this);
            } else {
                StatusBarUtils.setStatusBarColor(this, this.getStatusBarColor());
            }

            if (this.isUseBlackFontWithStatusBar()) {
                StatusBarUtils.setLightStatusBar(this, true, isUseFullScreenMode());
            }
        }

    }

    protected int getStatusBarColor() {
        return R.color.white;
    }

    /**
     * 是否启用全屏模式
     *
     * @return 不默认启用
     */
    protected boolean isUseFullScreenMode() {
        return false;
    }

    /**
     * 是否在状态栏中使用黑色字体
     *
     * @return 默认启用
     */
    protected boolean isUseBlackFontWithStatusBar() {
        return true;
    }

    /**
     * 设置全局非透明的状态栏的背景颜色
     */
    public void setStatusBar(int color, boolean isDark) {
        // Same steps as the private setup, except the color comes from the caller and isDark
        // replaces isUseFullScreenMode as the last setLightStatusBar argument.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (isUseFullScreenMode()) {
                StatusBarUtils.transparencyBar(this);
            } else {
                StatusBarUtils.setStatusBarColor(this, color);
            }

            if (isUseBlackFontWithStatusBar()) {
                StatusBarUtils.setLightStatusBar(this, true, isDark);
            }
        }
    }

    public BaseActivity getBaseActivity() {
        return this;
    }

    @Subscribe
    public void onAppEvent(AppEvent appEvent) {
    }

}
