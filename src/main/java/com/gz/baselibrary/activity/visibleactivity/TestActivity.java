/*
 * Minimal toolbar screen that fills the frame with activity_test under a fixed title and sets its
 * text view once the base setup is done.
 */
package com.gz.baselibrary.activity.visibleactivity;

import android.widget.TextView;

import com.gz.baselibrary.R;

public class TestActivity extends BaseToolbarActivity {

    @Override
    protected int getContentLayout() {
        return R.layout.activity_test;
    }


    @Override
    protected String toolbarTitle() {
        return "text";
    }


    TextView textView;
    @Override
    protected void initView() {
        super.initView();

        textView = findViewById(R.id.tv);
        textView.setText("测试");

    }
}
