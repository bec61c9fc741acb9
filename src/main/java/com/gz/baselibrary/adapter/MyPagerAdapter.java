/*
 * Shows a fixed list of ImageViews as ViewPager pages. Each page object is the ImageView itself,
 * added to the container when the pager asks for that page and removed when the pager drops it.
 */
package com.gz.baselibrary.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

/**
 * Pages of the welcome screen, one image each.
 */
public class MyPagerAdapter extends PagerAdapter {
    private final List<ImageView> mViews;

    public MyPagerAdapter(List<ImageView> views) {
        mViews = views;
    }

    @Override
    public int getCount() {
        return mViews.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // This identity check works because instantiateItem returns the very view it adds.
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        ImageView view = mViews.get(position);
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // Removing the view lets it be added again later, since a view can have only one parent.
        container.removeView((View) object);
    }
}
