/*
 * Holds a presenter's view reference between attachView and detachView and leaves start to
 * subclasses. Callers can test for the view or demand it through a checked exception.
 */
package com.selmedor.record.mvpbase;

/**
 * 基础Presenter
 */
public abstract class BasePresenter<V extends IMvpView> implements IPresenter<V> {

    private V mMvpView;

    @Override
    public void attachView(V view) {
        mMvpView = view;
    }

    @Override
    public void detachView() {
        mMvpView = null;
    }

    /**
     * 是否已依附View
     */
    public boolean isAttached2View() {
        return mMvpView != null;
    }

    /**
     * 获取View。可能返回null
     */
    public V getMvpView() {
        return mMvpView;
    }

    /**
     * 检查是否已依附View
     */
    public void checkAttached2View() throws MvpViewNotAttachedException {
        // Lets a subclass turn a missing view into an exception instead of checking getMvpView for
        // null at each use.
        if (!isAttached2View()) {
            throw new MvpViewNotAttachedException("Presenter: " + this.getClass().getSimpleName()
                    + " is not attached to any View!");
        }
    }

    /**
     * 未绑定View时的异常
     */
    public static class MvpViewNotAttachedException extends Exception {

        public MvpViewNotAttachedException(String message) {
            super(message);
        }
    }

    /**
     * 用于日志记录
     */
    public String getPresenterTag() {
        return getClass().getSimpleName();
    }
}
