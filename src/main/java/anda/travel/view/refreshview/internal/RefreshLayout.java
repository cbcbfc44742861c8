/*
 * Declares what a refresh component offers: a listener, switches and states for pull-to-refresh
 * and load-more, completion, and the position where loading starts.
 */
package anda.travel.view.refreshview.internal;

import anda.travel.view.refreshview.RefreshListener;

/**
 * 内部使用
 * 刷新组件需要实现的接口
 */
public interface RefreshLayout {
    void setRefreshListener(RefreshListener listener);

    void setRefreshing(boolean refreshing);

    void setLoadMoreEnabled(boolean canLoadMore);

    void setPullRefreshEnabled(boolean enabled);

    void setLoadingMore(boolean loadingMore);

    void refreshComplete();

    void onRefresh();

    void setStartLoadingPosition(int position);

}
