/*
 * A listener may implement either onRefresh/onLoadMore or refresh/loadMore; the on- defaults
 * forward, and unimplemented ones do nothing.
 */
package anda.travel.view.refreshview;

/**
 * 下拉刷新和上拉加载监听
 * 两组方法名等价：onRefresh/refresh、onLoadMore/loadMore，实现其中一组即可
 */
public interface RefreshListener {

    default void onRefresh() {
        refresh();
    }

    default void refresh() {
    }

    default void onLoadMore() {
        loadMore();
    }

    default void loadMore() {
    }
}
