/*
 * Shows the string passed as the "content" extra in a full-screen text view and closes when that
 * text is tapped.
 */
package com.selmedor.record.activity;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;

import com.selmedor.record.databinding.ActivityFullScreenBinding;

public class FullScreenActivity extends Activity {
    private ActivityFullScreenBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityFullScreenBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        String content = getIntent().getStringExtra("content");
        getIntent().getStringExtra("lOrR");
        // A missing or empty extra shows blank text instead of passing null to setText.
        binding.tvContent.setText(TextUtils.isEmpty(content) ? "" :content);
        binding.tvContent.setOnClickListener(v -> {
            finish();
        });
    }
}
