/*
 * Wraps each screen in a shared layout with a status-bar placeholder, a toolbar with title text, a
 * bottom divider and a content frame. bindLayout is fixed to that layout, and every setContentView
 * overload is redirected into the content frame, so getContentLayout fills only the frame.
 * initView looks up the frame views, inflates the content, binds ButterKnife, then styles the
 * toolbar from overridable hooks.
 */
package com.selmedor.record.mvpbase;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import com.gz.baselibrary.view.StatusBarHolderView;
import com.selmedor.record.R;

/**
 * 基础含有Toolbar的MvpActivity
 */
public abstract class BaseToolbarMvpActivity<V extends IMvpView, P extends IPresenter<V>> extends BaseMvpActivity<V, P> {

    /**
     * Sentinel for toolbarMenu meaning no menu is inflated.
     */
    public static final int UNSPECIFIED = -1;

    private StatusBarHolderView mStatusBarHolderView;
    private FrameLayout mContentLayout;
    private Toolbar mToolbar;
    private TextView mTvToolbarTitle;
    private View mVToolbarBottomLine;

    @Override
    protected final int bindLayout() {
        return R.layout.base_toolbar_activity;
    }

    /**
     * 获取内容布局
     */
    protected abstract int getContentLayout();

    @Override
    protected void initView() {
        mStatusBarHolderView = findViewById(R.id.statusBarHolderView);
        mToolbar = findViewById(R.id.toolbar);
        mTvToolbarTitle = findViewById(R.id.Toolbar_tv_title);
        mVToolbarBottomLine = findViewById(R.id.Toolbar_bottom_line);
        mContentLayout = findViewById(R.id.contentLayout);
        // setContentView()必须在mStatusBarHolderView、mToolbar、mContentLayout等初始化之后调用，
        // 否则空指针异常
        setContentView(getContentLayout());
        // Runs after the content is inflated, so ButterKnife can find views inside it.
        super.initView();

        // The same background resource goes to the placeholder and the toolbar so both match.
        mStatusBarHolderView.setBackgroundResource(toolbarBackGroundColorResId());
        mToolbar.setBackgroundResource(toolbarBackGroundColorResId());
        // The default listener routes through onBackPressed, so the double-press exit rule applies
        // to the toolbar button too.
        if(enableToolbarNaviBack()){
            // 设置左上角返回按钮点击事件
            setToolbarNaviFunction(toolbarNaviBackIcon(), mOnToolbarNaviBackClickListener);
        }
        if (toolbarMenu() != UNSPECIFIED) {
            mToolbar.inflateMenu(toolbarMenu());
        }
        // A listener is attached only when the hook returns non-null; the default returns null.
        if (toolbarMenuItemClickListener() != null) {
            mToolbar.setOnMenuItemClickListener(toolbarMenuItemClickListener());
        }

        mTvToolbarTitle.setText(toolbarTitle());
        mTvToolbarTitle.setTextColor(toolbarTitleColor());
        mVToolbarBottomLine.setVisibility(toolbarBottomLineVisible() ? View.VISIBLE : View.GONE);

        // 默认状态栏占位View不可见
        mStatusBarHolderView.setVisibility(View.GONE);
    }

    @SuppressWarnings("NullableProblems")
    @Override
    public void setContentView(int layoutResId) {
        // Each overload clears the frame first, so a later call replaces the content instead of
        // stacking it.
        mContentLayout.removeAllViews();
        View.inflate(this, layoutResId, mContentLayout);
        onContentChanged();
    }

    @Override
    public void setContentView(View view) {
        mContentLayout.removeAllViews();
        mContentLayout.addView(view);
        onContentChanged();
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        mContentLayout.removeAllViews();
        mContentLayout.addView(view, params);
        onContentChanged();
    }

    public Toolbar getToolbar() {
        return mToolbar;
    }

    /**
     * 设置Toolbar标题
     */
    protected abstract String toolbarTitle();

    /**
     * 当前Toolbar上的标题文字的颜色值
     */
    protected int toolbarTitleColor(){
        // Returns a resolved color value, not a resource id, because setTextColor takes a color.
        return getResources().getColor(R.color.textMain);
    }

    /**
     * 当前Toolbar上的menu资源Id。如果不需要，返回{@link #UNSPECIFIED}
     */
    protected int toolbarMenu() {
        return UNSPECIFIED;
    }

    /**
     * 当前Toolbar上右侧menu的点击监听器，若不需要则返回null
     */
    @Nullable
    protected Toolbar.OnMenuItemClickListener toolbarMenuItemClickListener() {
        return null;
    }

    /**
     * 当前Toolbar底部的那条分割线是否可见。true表示可见
     */
    protected boolean toolbarBottomLineVisible() {
        return true;
    }

    /**
     * 是否启用Toolbar左侧返回按钮
     * @return 默认为true，子类按需重写
     */
    protected boolean enableToolbarNaviBack() {
        return true;
    }

    /**
     * 当前Toolbar的背景色资源
     */
    protected int toolbarBackGroundColorResId() {
        return R.color.white;
    }

    /**
     * 当前Toolbar左侧返回按钮的图标
     */
    protected int toolbarNaviBackIcon() {
        return R.mipmap.ic_navi_white;
    }

    /**
     * 设置Toolbar左侧返回按钮的图标和它的点击事件
     *
     * @param icon                    图标
     * @param toolbarNaviClickListener 点击事件
     */
    protected void setToolbarNaviFunction(@DrawableRes int icon,
                                          View.OnClickListener toolbarNaviClickListener) {
        // The new click listener replaces any earlier one on the navigation button.
        mToolbar.setNavigationIcon(icon);
        mToolbar.setNavigationOnClickListener(toolbarNaviClickListener);
    }

    /**
     * 设置Toolbar标题
     */
    protected void setToolbarTitle(String title) {
        mTvToolbarTitle.setText(title);
    }

    /**
     * Toolbar左侧返回按钮的点击事件
     */
    private View.OnClickListener mOnToolbarNaviBackClickListener = v -> onBackPressed();
}
