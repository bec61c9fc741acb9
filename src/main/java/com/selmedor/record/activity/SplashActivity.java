/*
 * Shows the splash image and passes WelcomeActivity and MainActivity to the base class's
 * toActivity. initPermission asks for the audio, network and storage permissions that are not yet
 * granted.
 */
package com.selmedor.record.activity;

import android.Manifest;
import android.content.pm.PackageManager;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.gz.baselibrary.activity.visibleactivity.SplashBaseActivity;
import com.selmedor.record.R;

import java.util.ArrayList;

public class SplashActivity extends SplashBaseActivity {

    @Override
    protected void initView() {
        super.initView();
        setSplash(R.mipmap.splash);
        toActivity(WelcomeActivity.class,MainActivity.class);
    }

    private void initPermission() {
        String permissions[] = {Manifest.permission.RECORD_AUDIO,
                Manifest.permission.ACCESS_NETWORK_STATE,
                Manifest.permission.INTERNET,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
        };

        ArrayList<String> toApplyList = new ArrayList<String>();

        // Only permissions not yet granted are collected, so when all are granted nothing is
        // requested.
        for (String perm : permissions) {
            if (PackageManager.PERMISSION_GRANTED != ContextCompat.checkSelfPermission(this, perm)) {
                toApplyList.add(perm);
                // 进入到这里代表没有权限.

            }
        }
        // The array is sized exactly, so toArray fills it in place.
        String tmpList[] = new String[toApplyList.size()];
        if (!toApplyList.isEmpty()) {
            // Request code 123 identifies this request in the result callback.
            ActivityCompat.requestPermissions(this, toApplyList.toArray(tmpList), 123);
        }

    }
    // 提示用户该请求权限的弹出窗口
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Each permission result checks again and requests any permission still not granted.
        initPermission();
    }
}
