/*
 * Groups small presenter and view interface pairs that screens can implement: paging, an action
 * button's availability, login status, and empty or bad-network status pages.
 */
package com.selmedor.record.mvpbase;

import java.util.List;

/**
 * 通用的接口
 *
 */
public interface CommonContract {

    interface PagePresenter<ParamType> {
        /**
         * Varargs let a caller pass zero or more parameters of one type.
         */
        void loadMore(ParamType... param);
        void refresh(ParamType... param);
    }

    interface PageView<ItemType> {
        void onLoadMore(List<ItemType> data);
        void onRefresh(List<ItemType> data);
        void onNoMore(boolean noMore);
        void onLoadMoreComplete();
        void onRefreshComplete();
    }

    interface ActionButtonPresenter {
        void checkActionAvailable();
    }

    interface ActionButtonView {
        void onActionAvailable(boolean actionAvailable);
    }

    interface LoginStatusPresenter {
        void checkLoginStatus();
    }

    interface LoginStatusView {
        void onLoginStatus(boolean isLogin);
    }

    interface StatusPresenter {
        void retry();
    }

    interface StatusView {
        void showEmptyPage();

        void hideStatusLayout();

        void showBadNetworkPage();
    }
}
