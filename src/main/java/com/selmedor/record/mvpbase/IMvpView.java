package com.selmedor.record.mvpbase;

/**
 * MVP模式中视图接口
 */
public interface IMvpView {

    /**
     * 显示加载框
     */
    void showLoading();

    /**
     * cancelble controls whether the user can dismiss the dialog with back or by touching outside
     * it.
     */
    void showLoading(boolean cancelble);

    /**
     * 隐藏加载框
     */
    void hideLoading();

    /**
     * 显示短时间的弹出框
     * @param toast 提示文本
     */
    void showToast(String toast);

    /**
     * 显示长时间的弹出框
     * @param toast 提示文本
     */
    void showToastLong(String toast);
}
