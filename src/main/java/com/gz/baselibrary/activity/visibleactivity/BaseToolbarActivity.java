/*
 * Wraps each subclass screen in a shared frame with a root background, an optional top image, a
 * toolbar, a title view, a bottom line and a content FrameLayout. BaseActivity.onCreate sets the
 * frame through bindLayout; initView then finds the frame views, inflates getContentLayout into
 * the content area through the overridden setContentView, binds ButterKnife and applies the hook
 * values. Hooks returning UNSPECIFIED or null leave that part as the frame layout defines it.
 */
package com.gz.baselibrary.activity.visibleactivity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.gz.baselibrary.R;
import com.gz.baselibrary.activity.BaseActivity;
import com.gz.baselibrary.view.StatusBarHolderView;

/**
 * 带标题栏的BaseActivity
 */
public abstract class BaseToolbarActivity extends BaseActivity {

    /**
     * Sentinel returned by the resource hooks to mean no value; initView skips the matching step.
     */
    public static final int UNSPECIFIED = -1;

    /**
     * 根布局
     */
    RelativeLayout mRlRoot;

    /**
     * 顶部背景点缀图片
     */
    ImageView mIvBgFromTop;

    /**
     * 代替状态栏的空间
     */
    StatusBarHolderView mStatusBarHolderView;

    /**
     * 顶部标题栏
     */
    Toolbar mToolbar;

    /**
     * 模拟导航栏标题的TextView
     */
    TextView mTvToolbarTitle;

    /**
     * 模拟导航栏标题的下划线
     */
    View mVToolbarBottomLine;

    /**
     * 内容控件布局最外层控件
     */
    FrameLayout mContentLayout;

    @Override
    protected int bindLayout() {
        return R.layout.base_toolbar_activity;
    }

    @Override
    protected void initView() {

        mRlRoot = findViewById(R.id.rlRoot);
        mIvBgFromTop = findViewById(R.id.ivBgFromTop);
        mStatusBarHolderView = findViewById(R.id.statusBarHolderView);
        mToolbar = findViewById(R.id.toolbar);
        mTvToolbarTitle = findViewById(R.id.Toolbar_tv_title);
        mVToolbarBottomLine = findViewById(R.id.Toolbar_bottom_line);
        // Until this lookup mContentLayout is null, which is what makes setContentView fall back
        // to the whole window.
        mContentLayout = findViewById(R.id.contentLayout);

        // 子类Activity的布局
        setContentView(this.getContentLayout());

        // Binding after the subclass layout is inflated lets ButterKnife find the subclass views
        // as well as the frame's.
        super.initView();

        if (backgroundColorResId() != UNSPECIFIED) {
            mRlRoot.setBackgroundResource(backgroundColorResId());
        }

        // 根据子类需要是否填充顶部图片
        if (bgFromTopResId() != UNSPECIFIED) {
            mIvBgFromTop.setVisibility(View.VISIBLE);
            mIvBgFromTop.setImageResource(bgFromTopResId());
        }

        // The holder gets the toolbar color too, but it is hidden at the end of initView.
        mStatusBarHolderView.setBackgroundResource(this.toolbarBackGroundColorResId());
        mToolbar.setBackgroundResource(this.toolbarBackGroundColorResId());

        if (this.enableToolbarNaviBack()) {
            // The default listener calls onBackPressed, so a subclass that overrides back handling
            // also changes what the toolbar arrow does.
            this.setToolbarNaviFunction(toolbarNaviBackIcon(), mOnToolbarNaviBackClickListener);
        }

        if (toolbarMenu() != UNSPECIFIED) {
            mToolbar.inflateMenu(toolbarMenu());
        }
        if (toolbarMenuItemClickListener() != null) {
            mToolbar.setOnMenuItemClickListener(toolbarMenuItemClickListener());
        }

        mTvToolbarTitle.setText(toolbarTitle());
        mTvToolbarTitle.setTextColor(toolbarTitleColor());
        mVToolbarBottomLine.setVisibility(this.toolbarBottomLineVisible() ? View.VISIBLE : View.GONE);

        mStatusBarHolderView.setVisibility(View.GONE);
    }

    /**
     * 顶层根布局的背景颜色Id
     */
    protected int backgroundColorResId() {
        return UNSPECIFIED;
    }

    /**
     * 顶部背景点缀的图片Id
     */
    protected int bgFromTopResId() {
        return UNSPECIFIED;
    }

    /**
     * Toolbar的背景颜色
     */
    protected int toolbarBackGroundColorResId() {
        return R.color.white;
    }

    /**
     * Toolbar的导航回退返回箭头
     */
    protected int toolbarNaviBackIcon() {
        return R.mipmap.ic_navi_white;
    }

    /**
     * 模拟导航栏标题TextView的颜色
     */
    protected int toolbarTitleColor() {
        // Unlike the other hooks this returns a resolved color value, not a resource id, because
        // it goes straight to setTextColor.
        return getResources().getColor(R.color.color_1A1A1A);
    }

    /**
     * 子类的具体提供布局
     */
    protected abstract int getContentLayout();

    @Override
    public void setContentView(int layoutId) {

        // BaseActivity.onCreate sets the toolbar frame (bindLayout) before initView has found the
        // content area; after that, every overload replaces only the inner content area.
        if (mContentLayout == null) {
            super.setContentView(layoutId);
            return;
        }
        // Clearing first makes a repeated call replace the content instead of stacking a second
        // layout.
        mContentLayout.removeAllViews();
        View.inflate(this, layoutId, mContentLayout);
        // Calling this by hand keeps the Activity content-changed callback that the platform
        // setContentView would otherwise trigger.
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
     * 是否启用Toolbar的回退动作
     */
    protected boolean enableToolbarNaviBack() {
        return true;
    }

    /**
     * 子类继承实现自己的标题
     */
    protected abstract String toolbarTitle();


    /**
     * Toolbar底部下划线是否显示
     */
    protected boolean toolbarBottomLineVisible() {
        return true;
    }

    /**
     * 子类自己实现Toolbar的MenuItem
     */
    protected int toolbarMenu() {
        return UNSPECIFIED;
    }

    /**
     * 子类ToolbarMenuItem的点击回调处理
     */
    protected Toolbar.OnMenuItemClickListener toolbarMenuItemClickListener() {
        return null;
    }

    /**
     * 设置Toolbar回退点击事件
     */
    protected void setToolbarNaviFunction(int navi, View.OnClickListener onClickListener) {

        // navi is a drawable resource id; the listener replaces any earlier one.
        mToolbar.setNavigationIcon(navi);
        mToolbar.setNavigationOnClickListener(onClickListener);
    }

    /**
     * 子类动态设置Toolbar标题
     */
    protected void setToolbarTitle(String title) {
        // Changes only the custom title view; the Toolbar's own title is not touched.
        mTvToolbarTitle.setText(title);
    }

    /**
     * Assigned during construction, so it is already set when initView passes it to
     * setToolbarNaviFunction.
     */
    private View.OnClickListener mOnToolbarNaviBackClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {

            onBackPressed();

        }
    };
}
