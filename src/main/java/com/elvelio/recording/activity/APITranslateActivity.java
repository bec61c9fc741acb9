/*
 * An activity whose layout id is 0 and whose view setup only calls the base class.
 */
package com.elvelio.recording.activity;

import com.gz.baselibrary.activity.BaseActivity;

public class APITranslateActivity extends BaseActivity {

    @Override
    protected int bindLayout() {
        return 0;
    }

    @Override
    protected void initView() {
        super.initView();
    }
}
