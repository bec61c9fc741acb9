/*
 * Runs when the base welcome screen calls startHome: it sets the first-login preference to true,
 * opens MainActivity and closes itself.
 */
package com.elvelio.recording;

import android.content.Intent;

import com.bhkj.data.Constants;
import com.selmedor.record.activity.MainActivity;
import com.gz.baselibrary.activity.visibleactivity.WelcomeBaseActivity;
import com.gz.baselibrary.utls.PreferencesRepository;

public class WelcomeActivity extends WelcomeBaseActivity {

    @Override
    protected void startHome() {

        PreferencesRepository.getDefaultInstance().setBoolean(Constants.PREFERENCE_FIRST_LOGIN,true);

        startActivity(new Intent(this, MainActivity.class));
        // Finishing removes the welcome screen, so Back from MainActivity does not return to it.
        finish();
    }
}
