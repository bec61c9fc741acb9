/*
 * Shows one text string, passed in through the fragment's arguments under "content", in a single
 * `TextView`. When the string is empty, a fixed placeholder is shown instead.
 */
package com.selmedor.record.fragment;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;

import com.gz.baselibrary.fragment.BaseFragment;
import com.selmedor.record.R;

public class TranslatedetailFragment  extends BaseFragment {

    @BindView(R.id.tv_des)
    TextView tv_des;

    private String content;
    public static TranslatedetailFragment newInstance(String content) {
        Bundle args = new Bundle();
        TranslatedetailFragment fragment = new TranslatedetailFragment();
        args.putString("content",content);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int bindLayout() {
        return R.layout.fragment_transle_detail;
    }

    @Override
    protected void initView() {
        super.initView();
        // `getArguments` is set only by `newInstance`, so the fragment must be created through it.
        String content=getArguments().getString("content");
        // An empty string, such as a translation with no output, falls through to the placeholder.
        if(!content.isEmpty()){
            tv_des.setText(content);
        }else{
            tv_des.setText("暂时没有内容……");
        }

    }
}
