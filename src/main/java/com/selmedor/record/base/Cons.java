package com.selmedor.record.base;

import android.content.Context;
import android.os.Environment;

import com.gz.baselibrary.utls.PreferencesRepository;

/**
 * App-wide constants: service keys, preference keys and the storage paths of other apps.
 */
public class Cons {
    /** WeChat open platform app id. */
    public static final String WXAppid = "wx0000000000000000";

    /** Baidu OCR (aip) API key and secret key. */
    public static final String baiduOcrAPPKEY = "ocr-api-key";
    public static final String baiduOcrSECRET = "ocr-secret-key";

    /** Baidu translate app id and key. */
    public static final String baiduTransAPPKEY = "20200101000000000";
    public static final String baiduTransSECRET = "translate-key";

    /**
     * Equal to the HTTP OK status.
     */
    public static final int SUCCESS_CODE = 200;

    /** Preference key of the logged-in user's JSON ({@link com.selmedor.record.bean.UserBean}). */
    public static final String PREFERENCE_LOGIN_DATA = "login_data";
    public static final String DEFAULT_VALUE_EMPTY_JSON_OBJECT = "{}";

    /**
     * Where WeChat and QQ keep the files they receive, in the device's shared storage
     * (/storage/emulated/0/...); set when the app starts.
     */
    public static String wxFilesStart;
    public static String qqFilesStart;

    private static Context sApplicationContext;

    /**
     * This must run before any preference access through PreferencesRepository and before the
     * paths are read. Until then wxFilesStart and qqFilesStart are null.
     */
    public static void setApplicationContext(Context context) {
        sApplicationContext = context;
        PreferencesRepository.init(context);
        // For example, a storage root of /storage/emulated/0 gives
        // /storage/emulated/0/Android/data/com.tencent.mm/MicroMsg/Download.
        String storage = Environment.getExternalStorageDirectory().getAbsolutePath();
        wxFilesStart = storage + "/Android/data/com.tencent.mm/MicroMsg/Download";
        qqFilesStart = storage + "/Android/data/com.tencent.mobileqq/Tencent/QQfile_recv";
    }

    /**
     * Null until setApplicationContext has been called.
     */
    public static Context getApplicationContext() {
        return sApplicationContext;
    }
}
