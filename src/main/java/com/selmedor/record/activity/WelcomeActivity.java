/*
 * Implements the base welcome screen's startHome hook: stores false under the first-login
 * preference, opens MainActivity, then finishes so that Back does not return here.
 */
package com.selmedor.record.activity;

import android.content.Intent;

import com.gz.baselibrary.activity.visibleactivity.WelcomeBaseActivity;
import com.gz.baselibrary.constant.Constants;
import com.gz.baselibrary.utls.PreferencesRepository;

public class WelcomeActivity extends WelcomeBaseActivity {
    @Override
    protected void startHome() {
        PreferencesRepository.getDefaultInstance().setBoolean(Constants.PREFERENCE_FIRST_LOGIN, false);
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }
}
