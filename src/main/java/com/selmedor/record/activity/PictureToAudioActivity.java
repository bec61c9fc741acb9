package com.selmedor.record.activity;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.selmedor.record.R;

/**
 * Photo to speech: the text-to-speech screen (WordToAudioFragment, placed by the layout) under the
 * title of the "title" extra, starting with the text read from the photo (the "ocr" extra).
 */
public class PictureToAudioActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This must come before the lookups below, which find views in this layout. A missing
        // extra gives null, which shows as empty text.
        setContentView(R.layout.activity_picture_to_audio);
        ((TextView) findViewById(R.id.tvTitle)).setText(getIntent().getStringExtra("title"));
        ((TextView) findViewById(R.id.etInfo)).setText(getIntent().getStringExtra("ocr"));
    }
}
