package com.selmedor.record.mvpbase;

/**
 * MVP模式中的Presenter
 */
public interface IPresenter<V extends IMvpView> {

    /**
     * 依附View层，在Activity的onCreate()中调用
     */
    void attachView(V view);

    /**
     * 脱离View层，在Activity的onDestroy()中调用
     */
    void detachView();

    /**
     * presenter启动时调用。至此时，view已绑定attach完成，可在此方法中实现你想要的操作
     */
    void start();

}
