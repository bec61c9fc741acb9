/*
 * Shows a splash ad after a runtime permission request, then hands over to MainActivity. initView
 * first reads the launch intent, which decides whether a template or an image ad slot is
 * requested, and then starts the permission request. The RECORD_AUDIO result triggers loadSplashAd
 * whether or not that permission was granted. The ad SDK's error, timeout, skip and time-over
 * callbacks all call goToMainActivity, and onStop sets mForceGoMain so that the next onResume also
 * leaves. Download progress for a loaded ad is reported to the user through showToast.
 */
package com.selmedor.record.activity;

import android.Manifest;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

import com.bhkj.common.util.Tt;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTSplashAd;
import com.gz.baselibrary.activity.BaseActivity;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.selmedor.record.R;
import com.selmedor.record.TTAdManagerHolder;

import io.reactivex.functions.Consumer;

/**
 * Splash screen that asks for permissions, then shows one splash ad and always ends by opening
 * MainActivity and finishing itself.
 */
public class SplashTencentActivity extends BaseActivity {
    private static final String TAG = "SplashActivity";
    /**
     * Ad load timeout in milliseconds, passed to loadSplashAd; on expiry onTimeout sends the user
     * on to MainActivity.
     */
    private static final int AD_TIME_OUT = 4000;
    /**
     * Starts false and is set only in onStop. onResume reads it, and it is never cleared, because
     * the activity finishes once the flag is acted on.
     */
    private boolean mForceGoMain;
    /**
     * Read from the is_express intent extra in getExtraInfo; it decides which AdSlot size setter
     * loadSplashAd uses.
     */
    private boolean mIsExpress = false; //是否请求模板广告
    private TTAdNative mTTAdNative;
    private FrameLayout mSplashContainer;


    @Override
    protected int bindLayout() {
        return R.layout.activity_splash;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        mSplashContainer = findViewById(R.id.splash_container);
        //step2:创建TTAdNative对象
        mTTAdNative = TTAdManagerHolder.get().createAdNative(this);
        // Must run before the permission request below, because the permission callback starts
        // loadSplashAd, and loadSplashAd reads mIsExpress.
        getExtraInfo();
        //申请多个权限，并注册一个回调监听；录音权限的结果返回后开始加载开屏广告
        new RxPermissions(this)
                .requestEach(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.CAMERA,
                        Manifest.permission.READ_PHONE_STATE,
                        Manifest.permission.RECORD_AUDIO
                )
                .subscribe(new Consumer<Permission>() {
                    @Override
                    public void accept(Permission permission) {
                        // requestEach emits one Permission for each requested name, so this
                        // callback runs once per permission.
                        if (!permission.granted && permission.shouldShowRequestPermissionRationale) {
                            //用户拒绝了该权限，没有选中『不再询问』
                            Log.d("gstory", "不再询问");
                        }
                        // Only the RECORD_AUDIO emission starts the ad, whether it was granted or
                        // not, so one permission request loads one ad; the other three results are
                        // only logged.
                        if (permission.name.equals(Manifest.permission.RECORD_AUDIO))
                            loadSplashAd();
                        Log.d("gstory", permission.name);
                    }
                });
    }


    /**
     * 读取启动参数，确定是否请求模板广告
     */
    private void getExtraInfo() {
        Intent intent = getIntent();
        // Without an intent, mIsExpress keeps its default of false and an image ad slot is
        // requested.
        if (intent == null) {
            return;
        }

        String codeId = intent.getStringExtra("splash_rit");
        if (TextUtils.isEmpty(codeId)) {

        }

        // If the extra is missing, the value is false.
        mIsExpress = intent.getBooleanExtra("is_express", false);
    }

    @Override
    protected void onResume() {
        //判断是否该跳转到主页面
        if (mForceGoMain) {
            goToMainActivity();
        }
        super.onResume();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Once the activity has been stopped (for example after an ad click leaves the app), the
        // next onResume goes straight to MainActivity instead of leaving the user on the splash.
        mForceGoMain = true;
    }

    /**
     * 加载开屏广告
     */
    private void loadSplashAd() {
        //step3:创建开屏广告请求参数AdSlot
        AdSlot adSlot = null;
        // Both branches request a 1080 by 1920 size for the same code id; the template branch
        // passes it as the expected express view size, the other branch as the accepted image
        // size.
        if (mIsExpress) {
            //个性化模板广告需要传入期望广告view的宽、高
            adSlot = new AdSlot.Builder()
                    .setCodeId("YOUR_SPLASH_CODE_ID")
                    .setExpressViewAcceptedSize(1080, 1920)
                    .build();
        } else {
            adSlot = new AdSlot.Builder()
                    .setCodeId("YOUR_SPLASH_CODE_ID")
                    .setImageAcceptedSize(1080, 1920)
                    .build();
        }

        //step4:请求广告，对请求回调的广告作渲染处理
        mTTAdNative.loadSplashAd(adSlot, new TTAdNative.SplashAdListener() {
            @Override
            public void onError(int code, String message) {
                Log.d(TAG, String.valueOf(message));
                // The SDK's message is shown before leaving, so a failed load still ends on
                // MainActivity.
                showToast(message);
                goToMainActivity();
            }

            @Override
            public void onTimeout() {
                goToMainActivity();
            }

            @Override
            public void onSplashAdLoad(TTSplashAd ad) {
                Log.d(TAG, "开屏广告请求成功");
                // A null ad returns here without attaching a view or navigating.
                if (ad == null) {
                    return;
                }
                //获取SplashView
                View view = ad.getSplashView();
                // The view is attached only while the activity is still alive; otherwise the user
                // goes straight to MainActivity.
                if (view != null && mSplashContainer != null && !SplashTencentActivity.this.isFinishing()) {
                    // Clears the container first so that it holds only this splash view.
                    mSplashContainer.removeAllViews();
                    //把SplashView 添加到ViewGroup中
                    mSplashContainer.addView(view);
                } else {
                    goToMainActivity();
                }

                //设置SplashView的交互监听器
                ad.setSplashInteractionListener(new TTSplashAd.AdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, int type) {
                        Log.d(TAG, "onAdClicked");
                    }

                    @Override
                    public void onAdShow(View view, int type) {
                        Log.d(TAG, "onAdShow");
                    }

                    @Override
                    public void onAdSkip() {
                        Log.d(TAG, "onAdSkip");
                        goToMainActivity();
                    }

                    @Override
                    public void onAdTimeOver() {
                        Log.d(TAG, "onAdTimeOver");
                        goToMainActivity();
                    }
                });
                //下载类广告
                if (ad.getInteractionType() == 4) {
                    ad.setDownloadListener(new TTAppDownloadListener() {
                        // Per-listener flag, so the repeated progress callbacks of one download
                        // show the downloading toast only once; pause, failure, finish and install
                        // toast on every call.
                        boolean hasShow = false;

                        @Override
                        public void onIdle() {

                        }

                        @Override
                        public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                            if (!hasShow) {
                                showToast("下载中...");
                                hasShow = true;
                            }
                        }

                        @Override
                        public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
                            showToast("下载暂停...");
                        }

                        @Override
                        public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
                            showToast("下载失败...");
                        }

                        @Override
                        public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                            showToast("下载完成...");
                        }

                        @Override
                        public void onInstalled(String fileName, String appName) {
                            showToast("安装完成...");
                        }
                    });
                }

            }
        }, AD_TIME_OUT);

    }

    /**
     * Several callbacks can reach this (skip, time over, error, onResume), so MainActivity may be
     * started more than once.
     */
    private void goToMainActivity() {
        Intent intent = new Intent(this, MainActivity.class);
        startActivity(intent);
        // Uses mSplashContainer, which is set in initView, so this must not run before initView.
        mSplashContainer.removeAllViews();
        finish();
    }

    /**
     * Shared by the load-error and download callbacks; delegates to Tt.show with this activity as
     * the context.
     */
    public void showToast(String msg) {
        Tt.show(this, msg);
    }

}
