/*
 * Shows one document, passed in through the intent, as two swipeable tabs: its original text and
 * its translated text. Each tab is a TranslatedetailFragment in a ViewPager linked to a TabLayout.
 * initView must read the entity before setTab, because the pager's getItem reads it. The tab
 * titles in mTabDatas set the page count, the offscreen limit and the custom tab views. The
 * selected tab is drawn larger and bold, and the share button sends the translated text.
 */
package com.selmedor.record.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.TextPaint;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.gz.baselibrary.activity.BaseActivity;
import com.gz.baselibrary.utls.ScreenUtils;
import com.gz.baselibrary.view.TabLayout;
import com.selmedor.record.R;
import com.selmedor.record.entity.DocumentEntity;
import com.selmedor.record.fragment.TranslatedetailFragment;
import com.selmedor.record.utils.ShareUtil;

public class FileDetailActivity extends BaseActivity {
	/**
	 * Extra key used both by start when writing the entity and by initView when reading it.
	 */
	private static final String ENTITY = "entity";
	@BindView(R.id.homeTab)
	TabLayout homeTab;
	@BindView(R.id.homeViewPager)
	ViewPager homeViewPager;

	/**
	 * Tab titles in page order; the array's length also gives the page count and how many pages
	 * are kept loaded.
	 */
	private String[] mTabDatas = {"原文档", "翻译文档"};
	private DocumentEntity entity;

	public static void start(Activity activity, DocumentEntity entity) {
		Intent intent = new Intent(activity, FileDetailActivity.class);
		intent.putExtra(ENTITY, entity);
		activity.startActivity(intent);
	}

	@Override
	protected int bindLayout() {
		return R.layout.activity_file_detail;
	}

	@Override
	protected void initView() {
		super.initView();
		// Read before setTab, because the fragment pages built by the adapter use this entity.
		entity = (DocumentEntity) getIntent().getSerializableExtra(ENTITY);
		setTab();
	}

	private void setTab() {
		if (mTabDatas != null && mTabDatas.length > 0) {
			homeTab.setIndicatorWidth(ScreenUtils.dp2px(20));
			homeTab.setTabMode(1);
			homeViewPager.setAdapter(new FragmentStatePagerAdapter(getSupportFragmentManager()) {
				@Override
				public Fragment getItem(int i) {
					// Page 0 shows getDes and page 1 shows getDestranslate; getCount keeps the
					// index within these two.
					if (i == 0) {
						return TranslatedetailFragment.newInstance(entity.getDes());
					} else if (i == 1) {
						return TranslatedetailFragment.newInstance(entity.getDestranslate());
					}
					return null;
				}

				@Override
				public int getCount() {
					return mTabDatas.length;
				}

				@Override
				public CharSequence getPageTitle(int position) {
					return mTabDatas[position];
				}
			});
			// A limit equal to the page count keeps both fragments alive, so switching tabs does
			// not rebuild them.
			homeViewPager.setOffscreenPageLimit(mTabDatas.length);
			homeTab.setupWithViewPager(homeViewPager);
			// Custom tab views are applied after setupWithViewPager, so the tabs it creates exist
			// to receive them.
			for (int i = 0; i < homeTab.getTabCount(); i++) {
				//获取每一个tab
				TabLayout.Tab tab = homeTab.getTabAt(i);
				if (null != tab) {
					tab.setCustomView(getTabView(i));
				}
			}
		}
		setTextsize();
	}

	private View getTabView(int i) {
		View v = LayoutInflater.from(this).inflate(R.layout.title_iten_layout, null);
		TextView title = v.findViewById(R.id.title);
		title.setText(mTabDatas[i]);
		// Only the first tab starts at 16sp and bold, to match the page shown first; the others
		// keep the layout's default style.
		if (i == 0) {
			title.setTextSize(16);
			TextPaint tp = title.getPaint();
			tp.setFakeBoldText(true);
		}
		return v;
	}

	private void setTextsize() {
		// Selected and reselected tabs get 16sp bold text, and an unselected tab drops back to
		// 14sp regular; the restyle applies only when the custom view itself is a TextView.
		homeTab.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
			@Override
			public void onTabSelected(TabLayout.Tab tab) {
				// Selecting a tab also moves the pager, so the tab and the page stay in step.
				homeViewPager.setCurrentItem(tab.getPosition());
				View view = tab.getCustomView();
				if (view != null) {
					if (view instanceof TextView) {
						TextView tvTitle = (TextView) view;
						tvTitle.setTextSize(16);
						TextPaint tp = tvTitle.getPaint();
						tp.setFakeBoldText(true);
					}
				}
				switch ((String) tab.getText()) {
				}
			}

			@Override
			public void onTabUnselected(TabLayout.Tab tab) {
				View view = tab.getCustomView();
				if (view != null) {
					if (view instanceof TextView) {
						TextView tvTitle = (TextView) view;
						tvTitle.setTextSize(14);
						TextPaint tp = tvTitle.getPaint();
						tp.setFakeBoldText(false);
					}
				}
			}

			@Override
			public void onTabReselected(TabLayout.Tab tab) {
				View view = tab.getCustomView();
				if (view != null) {
					if (view instanceof TextView) {
						TextView tvTitle = (TextView) view;
						tvTitle.setTextSize(16);
						TextPaint tp = tvTitle.getPaint();
						tp.setFakeBoldText(true);
					}
				}
			}
		});
	}

	@OnClick({R.id.back, R.id.share})
	public void onclick(View v) {
		switch (v.getId()) {
			case R.id.back:
				finishAc();
				break;
			case R.id.share:
				share();
				break;
		}
	}

	private void share() {
		// Shares the translated text rather than the original, with a fixed subject line.
		ShareUtil.shareText(this, entity.getDestranslate(), "来自录音转文字APP的翻译结果分享");
	}

	private void finishAc() {
		finish();
	}
}
