package com.gz.baselibrary.activity.visibleactivity;

import android.content.Intent;
import android.os.Handler;
import android.widget.ImageView;

import com.gz.baselibrary.R;
import com.gz.baselibrary.activity.BaseActivity;
import com.gz.baselibrary.constant.Constants;
import com.gz.baselibrary.utls.PreferencesRepository;

/**
 * 闪屏页
 */
public class SplashBaseActivity extends BaseActivity {

    ImageView splash;
    private final Handler handler = new Handler();

    @Override
    protected int bindLayout() {
        return R.layout.activity_splash_base;
    }

    @Override
    protected void initView() {
        super.initView();

        splash = findViewById(R.id.splash);

    }

    /**
     * 给splash 背景图
     */
    protected void setSplash(int resid) {
        splash.setImageResource(resid);
    }

    /**
     * 跳转页面
     *
     * @param cls1 第一次登录
     * @param cls2 非第一次登录
     */
    protected void toActivity(Class<?> cls1, Class<?> cls2) {
        // The handler is bound to the main thread looper; onDestroy drops the delayed task if the
        // user leaves within 1500 ms.
        handler.postDelayed(() -> {
            // Defaults to true, so a device with no stored flag is treated as a first login and
            // goes to cls1.
            if (PreferencesRepository.getDefaultInstance().getBoolean(Constants.PREFERENCE_FIRST_LOGIN, true)) {
                startActivity(new Intent(this, cls1));
            } else {
                startActivity(new Intent(this, cls2));
            }

            // Finishes the splash so back from the next screen does not return to it.
            finish();

        }, 1500);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        handler.removeCallbacksAndMessages(null);
    }

}
