/*
 * Base activity for the MVP screens: onCreate runs a fixed chain of hooks that subclasses fill in,
 * attaches the presenter with the activity as its view, and onDestroy detaches it. The activity
 * serves the view callbacks itself, using one shared progress dialog and toasts through Tt. It
 * also offers an optional press-twice-to-exit back rule and a gallery picker whose result returns
 * through onActivityResult into onPictureSelected.
 */
package com.selmedor.record.mvpbase;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

import com.gz.baselibrary.utls.Tt;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.selmedor.record.R;

import java.util.List;

public abstract class BaseMvpActivity<V extends IMvpView, P extends IPresenter<V>> extends AppCompatActivity implements IMvpView {

    private P mPresenter;
    private ProgressDialog mProgressDialog;
    private boolean mIsDoubleBackPressExit;
    /**
     * Elapsed-realtime of the last back press that showed the exit hint; starts at 0.
     */
    private long mLastBackPressMillis;

    @SuppressWarnings("unchecked")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Order matters: initData runs before any layout exists, the layout is set before the
        // presenter is made, and the presenter is attached before initView and doBusiness, so
        // start() sees an attached view.
        initData();
        // Calls the AppCompatActivity version directly, skipping any subclass override; the
        // override in BaseToolbarMvpActivity would fail here because its content frame has not
        // been looked up yet.
        super.setContentView(bindLayout());
        mProgressDialog = new ProgressDialog(this);
        mPresenter = bindPresenter();
        if (mPresenter != null) {
            mPresenter.attachView((V) this);
        }
        initView();
        doBusiness();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // Detached before super.onDestroy, so later presenter work finds no view through
        // BasePresenter.isAttached2View.
        if (mPresenter != null) {
            mPresenter.detachView();
        }
        mProgressDialog.dismiss();
        super.onDestroy();
    }

    protected abstract int bindLayout();

    protected void initData() {

    }

    protected void initView() {
        // Binds against the layout current at this moment, so overrides must set their content
        // before calling super.
        ButterKnife.bind(this);
    }

    protected abstract P bindPresenter();

    /**
     * An override that skips super must start the presenter itself, or start() never runs.
     */
    protected void doBusiness() {
        startPresenter();
    }

    private void startPresenter() {
        if (mPresenter != null) {
            mPresenter.start();
        }
    }

    public BaseMvpActivity<V, P> getBaseActivity() {
        return this;
    }

    public P getPresenter() {
        return mPresenter;
    }

    @Override
    public void showLoading() {
        showLoading(true);
    }

    @Override
    public void showLoading(boolean cancelable) {
        mProgressDialog.setCancelable(cancelable);
        mProgressDialog.show();
    }

    @Override
    public void hideLoading() {
        mProgressDialog.dismiss();
    }

    @Override
    public void showToast(String toast) {
        Tt.show(this,toast);
    }

    @Override
    public void showToastLong(String toast) {
        Tt.showLong(this,toast);
    }

    @Override
    public void onBackPressed() {
        // With the rule on, a press more than 2000 ms after the stored time only shows the hint;
        // e.g. presses at 10000 and 11500 ms give delta 10000 (hint, 10000 stored), then 1500,
        // which falls through to the default back handling.
        if (mIsDoubleBackPressExit) {
            // 判断间隔时间是否在规定时间内
            long nowMillis = SystemClock.elapsedRealtime();
            long deltaMillis = nowMillis - mLastBackPressMillis;
            if (deltaMillis > 2000L) {
                mLastBackPressMillis = nowMillis;
                showToast(getString(R.string.tip_one_more_press_to_exit));
                return;
            }
        }
        super.onBackPressed();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful results are handled; a cancelled picker is ignored.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST:// 图片选择结果回调
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                    onPictureSelected(selectList);
                    break;
            }
        }
    }

    /**
     * 选择图片结果回调，子类实现具体业务逻辑
     */
    protected void onPictureSelected(List<LocalMedia> result) {
        // 选择图片回调
        for (LocalMedia media : result) {
            // Prefers the compressed file, then the cropped one, then the original; the base
            // version only logs each path, so subclasses override it to use them.
            String path = media.getPath();
            // 压缩过
            if (media.isCompressed()) {
                Log.i(getActivityTag(), "onPictureSelected() -> isCompressed");
                path = media.getCompressPath();
            } else if (media.isCut()) {
                Log.i(getActivityTag(), "onPictureSelected() -> isCut");
                // 裁剪过
                path = media.getCutPath();
            }
            Log.i(getActivityTag(), "onPictureSelected() -> select: " + path);
        }
    }

    /**
     * 选择图片，结果回调：{@link #onActivityResult(int, int, Intent)}
     */
    public void selectPicture(int maxSelectNum, boolean enableCrop, int aspectX, int aspectY, int cropWidth, int cropHeight) {
        // A maxSelectNum above 1 picks multiple mode, otherwise single, e.g. 1 gives single and 9
        // gives multiple with up to 9. The images return under CHOOSE_REQUEST, which
        // onActivityResult routes to onPictureSelected.
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .imageSpanCount(4)//每行显示图片张数
                .selectionMode(maxSelectNum > 1 ? PictureConfig.MULTIPLE : PictureConfig.SINGLE)//单选或多选
                .maxSelectNum(maxSelectNum)// 最大图片选择数量
                .previewImage(true)// 是否可预览图片
                .isGif(false)// 是否显示gif图片
                .isCamera(true)// 是否显示拍照按钮
                .imageFormat(".png")// 拍照保存图片格式后缀
                .enableCrop(enableCrop)// 是否裁剪
                .cropWH(cropWidth, cropHeight)// 裁剪宽高
                .withAspectRatio(aspectX, aspectY)// 裁剪比例
                .scaleEnabled(true)// 裁剪是否可放大缩小图片
                .rotateEnabled(true)// 裁剪是否可旋转图片
                .compress(true)// 是否压缩
                .compressSavePath(getCacheDir().getPath())//压缩图片保存地址
                .minimumCompressSize(500)// 小于500kb的图片不压缩
                .forResult(PictureConfig.CHOOSE_REQUEST);//结果回调onActivityResult code
    }

    /**
     * 设置双击Back键退出应用，true表示可双击Back键退出应用，false表示直接Back退出
     */
    public void setDoubleBackPressExit(boolean isDoubleBackPressExit) {
        mIsDoubleBackPressExit = isDoubleBackPressExit;
    }

    /**
     * 用于日志记录
     */
    public String getActivityTag() {
        // Uses the runtime subclass's simple name, so each screen logs under its own tag.
        return getClass().getSimpleName();
    }
}
