/*
 * Hosts three fragment pages in a NoScrollViewPager and switches them only from taps on three tab
 * TextViews. initView builds the page array and its adapter, then gives each tab a click listener
 * carrying that tab's index, and finally selects the first tab. selectTab is the single place that
 * moves the pager, so the shown page and the highlighted tab always change together.
 */
package com.selmedor.record.activity;

import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;

import com.gz.baselibrary.activity.BaseActivity;
import com.selmedor.record.R;
import com.selmedor.record.fragment.DocumentFragment;
import com.selmedor.record.fragment.HomeFragment_new;
import com.selmedor.record.fragment.RecognitionFragment;
import com.selmedor.record.view.NoScrollViewPager;

/**
 * The tab host: 首页, 识别 and 文档 pages in a pager that only the bottom tabs switch.
 */
public class MainActivity extends BaseActivity {

    private NoScrollViewPager mViewPager;
    private TextView[] mTabs;

    @Override
    protected int bindLayout() {
        return R.layout.activity_main;
    }

    @Override
    protected void initView() {
        super.initView();
        // One page a tab, in the tabs' order; a tab whose page is not in the app yet shows none.
        Fragment[] pages = {HomeFragment_new.getInstance(), RecognitionFragment.newInstance(), DocumentFragment.newInstance()};
        mViewPager = findViewById(R.id.view_pager);
        // A limit equal to the page count keeps every page's view alive once it is built, so
        // moving between tabs does not tear a page down and rebuild it.
        mViewPager.setOffscreenPageLimit(pages.length);
        // With this behaviour only the visible page reaches the resumed state, so a page's
        // onResume runs when its tab is shown rather than when it is first attached.
        mViewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @NonNull
            @Override
            public Fragment getItem(int position) {
                return pages[position];
            }

            @Override
            public int getCount() {
                return pages.length;
            }
        });
        // The tabs must be listed in the same order as the pages, because one index serves both
        // arrays.
        mTabs = new TextView[]{findViewById(R.id.tab_home), findViewById(R.id.tab_recognition), findViewById(R.id.tab_document)};
        for (int i = 0; i < mTabs.length; i++) {
            // Copies the loop index into an effectively final local so that the lambda can capture
            // it.
            int position = i;
            mTabs[i].setOnClickListener(v -> selectTab(position));
        }
        // Gives the first page a highlighted tab from the start.
        selectTab(0);
    }

    private void selectTab(int position) {
        // Passing false jumps straight to the page with no scroll animation.
        mViewPager.setCurrentItem(position, false);
        for (int i = 0; i < mTabs.length; i++) {
            mTabs[i].setSelected(i == position);
        }
    }
}
