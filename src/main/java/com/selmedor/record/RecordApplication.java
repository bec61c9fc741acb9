/*
 * Sets up app-wide services at start and answers login questions for the rest of the app. onCreate
 * installs MultiDex, publishes the instance through INSTANCE, creates and registers the WeChat API
 * object, passes itself to Cons, sets the toast style and interceptor, and creates a Handler. The
 * login accessors all read one preferences entry that holds the user as JSON. The empty-object
 * default means logged out, and getLoginData parses any other value into a UserBean with Gson.
 * canShow is a plain flag that other code sets and reads.
 */
package com.selmedor.record;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.multidex.MultiDex;
import androidx.multidex.MultiDexApplication;

import com.google.gson.Gson;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.commonsdk.UMConfigure;
import com.selmedor.record.base.Cons;
import com.selmedor.record.bean.UserBean;
import com.gz.baselibrary.utls.PreferencesRepository;
import com.selmedor.record.exception_handle.Cockroach;
import com.selmedor.record.utils.toast_utils.ToastInterceptor;
import com.selmedor.record.utils.toast_utils.ToastUtils;
import com.selmedor.record.utils.toast_utils.style.ToastAliPayStyle;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;

public class RecordApplication extends MultiDexApplication {
    private static RecordApplication INSTANCE;
    /**
     * Returns null until onCreate has run. The shown code sets it only there and never clears it.
     */
    public static RecordApplication getInstance(){
        return INSTANCE;
    }
    public Handler mHandler;
    private boolean canShow;
    //微信交互接口
    public static IWXAPI mWXAPI;


    @Override
    public void onCreate() {
        super.onCreate();
        MultiDex.install(this);

        INSTANCE = this;

        //注册微信sdk
        mWXAPI = WXAPIFactory.createWXAPI(this, Cons.WXAppid, true);
        // mWXAPI is static and stays null until this point in onCreate. registerApp uses the same
        // Cons.WXAppid that created the object.
        mWXAPI.registerApp(Cons.WXAppid);
        Cons.setApplicationContext(this);

        initToast();

        try {
            // new Handler() binds to the calling thread's Looper. If construction throws, mHandler
            // stays null, so code using the field needs a null check.
            mHandler = new Handler();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        // From here on mHandler is null again, which code reading the field must handle.
        mHandler = null;
    }


    private void initToast() {
        ToastUtils.setToastInterceptor(new ToastInterceptor() {
            @Override
            public boolean intercept(Toast toast, CharSequence text) {
                // Delegates to the default interceptor and returns its verdict unchanged.
                boolean intercept = super.intercept(toast, text);
                return intercept;
            }
        });
        ToastUtils.init(this, new ToastAliPayStyle(this));
    }


    private void initInterceptBug() {
        Cockroach.install((thread, throwable) -> new Handler(Looper.getMainLooper()).post(() -> {
        }));
    }


    private void initUmeng() {
        UMConfigure.init(this, 1, null);
        UMConfigure.setLogEnabled(false);
    }

    private void initAd() {
    }

    public void initOther(){
    }

    /**
     * Scans the running processes for the one whose pid equals this process's pid and returns its
     * name. A null context or no match gives null.
     */
    private String getProcessName(Context context) {
        if (context == null) return null;

        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningAppProcessInfo processInfo : manager.getRunningAppProcesses()) {
            if (processInfo.pid == android.os.Process.myPid()) {
                return processInfo.processName;
            }
        }
        return null;
    }


    private String getProcessName(int pid) {
        BufferedReader reader = null;
        try {
            // cmdline holds the process arguments separated by NUL bytes. trim strips leading and
            // trailing characters up to U+0020, NUL included, which removes any trailing padding.
            reader = new BufferedReader(new FileReader("/proc/" + pid + "/cmdline"));
            String line = reader.readLine();
            if (!TextUtils.isEmpty(line)) {
                line = line.trim();
            }
            return line;
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        } finally {
            try {
                if (reader != null) {
                    reader.close();
                }
            } catch (IOException exception) {
                exception.printStackTrace();
            }
        }
        return null;
    }

    /**
     * 获取当前版本名称
     */
    public String getVersion() {
        // Starting with an empty string means a NameNotFoundException leaves "" as the result.
        String version = "";
        PackageManager packageManager = this.getPackageManager();
        try {
            version = packageManager.getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return version;
    }

    // 获取用户数据 ++

    public UserBean getLoginData() {
        // Every call rereads and reparses the stored JSON; nothing is cached between calls.
        String content = PreferencesRepository.getDefaultInstance().getString(Cons.PREFERENCE_LOGIN_DATA, Cons.DEFAULT_VALUE_EMPTY_JSON_OBJECT);
        // Only the exact default string counts as logged out. Any other stored content goes to
        // Gson.
        if (!Cons.DEFAULT_VALUE_EMPTY_JSON_OBJECT.equals(content)) {
            return new Gson().fromJson(content, UserBean.class);
        } else {
            return null;
        }
    }
    
    // 获取用户数据 --


    // 获取用户id ++
    public String getUserId_2(){
        // getLoginData runs twice here, so the JSON is parsed twice. An absent login gives ""
        // instead of null.
        if(getLoginData() != null){
            return getLoginData().getId();
        }
        return "";
    }

    public String getUserAccount(){
        if(getLoginData() != null){
            return getLoginData().getAccount();
        }
        return "";
    }

    
    // 获取用户id --


    // 判断是否已经登录 ++

    public boolean isLogin() {
        // Checks the raw stored string without parsing it, using the same rule as getLoginData.
        String content = PreferencesRepository.getDefaultInstance().getString(Cons.PREFERENCE_LOGIN_DATA, Cons.DEFAULT_VALUE_EMPTY_JSON_OBJECT);
        if (!Cons.DEFAULT_VALUE_EMPTY_JSON_OBJECT.equals(content)) {
            return true;
        }
        return false;
    }

    public boolean isVip(){
        // False when logged out. Otherwise it returns the UserBean's own flag, which takes two
        // parses because of the two calls.
        return getLoginData() != null && getLoginData().isVip();
    }

    public boolean isCanShow() {
        // Defaults to false and lives only in this field, so it resets whenever the process
        // restarts.
        return canShow;
    }

    public void setCanShow(boolean canShow) {
        this.canShow = canShow;
    }

    // 判断是否已经登录 --
}
