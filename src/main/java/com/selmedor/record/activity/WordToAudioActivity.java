/*
 * Inflates activity_word_to_audio and puts a WordToAudioFragment into its flContent container the
 * first time the activity is created.
 */
package com.selmedor.record.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.selmedor.record.R;
import com.selmedor.record.fragment.WordToAudioFragment;

/**
 * Text to speech: hosts WordToAudioFragment full screen.
 */
public class WordToAudioActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_word_to_audio);
        // On recreation the fragment manager restores the earlier fragment itself, so adding it
        // again would stack a second copy.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.flContent, WordToAudioFragment.getInstance())
                    .commit();
        }
    }
}
