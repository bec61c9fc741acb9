package com.gz.baselibrary.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

/**
 * Fragment 基类: the page is inflated from bindLayout(); initView() runs once the view exists,
 * before the first onResume, and binds the subclass's ButterKnife fields and clicks (subclasses
 * call super.initView() first).
 */
public abstract class BaseFragment extends Fragment {

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view itself.
        return inflater.inflate(bindLayout(), container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Called here so getView() is already non-null when ButterKnife binds to it.
        initView();
    }

    /**
     * 加载布局layout
     * 必须实现
     */
    protected abstract int bindLayout();

    /**
     * 初始化View
     */
    protected void initView() {
        ButterKnife.bind(this, getView());
    }
}
