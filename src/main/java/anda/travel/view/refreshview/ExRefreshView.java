/*
 * Wraps a RecyclerView in a SwipeRefreshLayout inside this frame. A pull calls
 * RefreshListener.onRefresh, and a downward scroll near the end of the list calls onLoadMore. The
 * flags loadMoreEnabled, loadingMore and noMore gate load-more and choose the footer state. That
 * state reaches the screen only when the adapter implements LoadMoreFooterHolder. Callers end a
 * load with finishLoad, refreshComplete or setNoMore, and a whole-data adapter change also stops
 * the spinner. Load-more needs a LinearLayoutManager set through setLayoutManager.
 */
package anda.travel.view.refreshview;

import anda.travel.view.refreshview.internal.LoadMoreFooter;
import anda.travel.view.refreshview.internal.LoadMoreFooterHolder;
import anda.travel.view.refreshview.internal.RefreshLayout;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * @描述：下拉刷新（SwipeRefreshLayout）+ 上拉加载更多的 RecyclerView 容器
 * 加载更多的底部视图由实现了 LoadMoreFooterHolder 的 adapter（BaseRecyclerAdapter）提供
 */
public class ExRefreshView extends FrameLayout implements RefreshLayout, SwipeRefreshLayout.OnRefreshListener {

    private SwipeRefreshLayout swipeRefreshLayout;
    private RecyclerView recyclerView;
    private RecyclerView.Adapter adapter;
    private RefreshListener refreshListener;

    private boolean loadMoreEnabled = true;
    private boolean loadingMore;
    private boolean noMore;
    /** 距离最后一项多少个位置时开始加载更多 **/
    private int startLoadingPosition;

    /** 数据变化（刷新后的数据到达）时结束下拉刷新的动画 **/
    private final RecyclerView.AdapterDataObserver dataObserver = new RecyclerView.AdapterDataObserver() {
        @Override
        public void onChanged() {
            // Only the whole-data onChanged is handled, so after range notifications such as
            // notifyItemInserted the spinner keeps running until finishLoad or refreshComplete.
            swipeRefreshLayout.setRefreshing(false);
        }
    };

    public ExRefreshView(Context context) {
        this(context, null);
    }

    public ExRefreshView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ExRefreshView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        swipeRefreshLayout = new SwipeRefreshLayout(context);
        recyclerView = new RecyclerView(context);
        // Both views are created in code, so callers reach the list only through this class's
        // setters.
        swipeRefreshLayout.addView(recyclerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(swipeRefreshLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        swipeRefreshLayout.setOnRefreshListener(this);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView view, int dx, int dy) {
                // Only scrolling toward the end checks; upward scrolls and layout passes with dy 0
                // never start a load-more.
                if (dy > 0) {
                    checkLoadMore();
                }
            }
        });
    }

    public void setLayoutManager(RecyclerView.LayoutManager layoutManager) {
        recyclerView.setLayoutManager(layoutManager);
    }

    public void setAdapter(RecyclerView.Adapter adapter) {
        // Unregistering from the old adapter stops its later changes from touching this view's
        // spinner and keeps the observer from being registered twice.
        if (this.adapter != null) {
            this.adapter.unregisterAdapterDataObserver(dataObserver);
        }
        this.adapter = adapter;
        if (adapter != null) {
            adapter.registerAdapterDataObserver(dataObserver);
        }
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void setRefreshListener(RefreshListener listener) {
        this.refreshListener = listener;
    }

    @Override
    public void setRefreshing(boolean refreshing) {
        // setRefreshing(true) shows the spinner without calling onRefresh; only a user pull
        // triggers it.
        swipeRefreshLayout.setRefreshing(refreshing);
    }

    @Override
    public void setLoadMoreEnabled(boolean canLoadMore) {
        this.loadMoreEnabled = canLoadMore;
        // The flag is stored whether or not a footer exists, and the footer shows a change only
        // when present.
        LoadMoreFooter footer = getFooter();
        if (footer != null) {
            if (canLoadMore) {
                footer.showNormal();
            } else {
                footer.hide();
            }
        }
    }

    @Override
    public void setPullRefreshEnabled(boolean enabled) {
        swipeRefreshLayout.setEnabled(enabled);
    }

    @Override
    public void setLoadingMore(boolean loadingMore) {
        this.loadingMore = loadingMore;
        LoadMoreFooter footer = getFooter();
        if (footer != null) {
            // Loading wins over noMore, and noMore wins over the normal footer.
            if (loadingMore) {
                footer.showLoading();
            } else if (noMore) {
                footer.showNoMore();
            } else {
                footer.showNormal();
            }
        }
    }

    /**
     * 设置是否已没有更多数据
     */
    public void setNoMore(boolean noMore) {
        this.noMore = noMore;
        // Clearing loadingMore makes the footer show the new noMore state; while noMore is true,
        // checkLoadMore returns early until onRefresh clears it.
        setLoadingMore(false);
    }

    /**
     * 结束刷新或加载更多
     *
     * @param noMore 是否已没有更多数据
     */
    public void finishLoad(boolean noMore) {
        // Stops both kinds of load, since the caller may be finishing either.
        swipeRefreshLayout.setRefreshing(false);
        setNoMore(noMore);
    }

    @Override
    public void refreshComplete() {
        swipeRefreshLayout.setRefreshing(false);
        setLoadingMore(false);
    }

    /**
     * 下拉刷新：重置“没有更多”并回调监听
     */
    @Override
    public void onRefresh() {
        // A refresh starts the list over, so noMore is cleared and any loading-more state dropped
        // before the listener runs.
        noMore = false;
        setLoadingMore(false);
        if (refreshListener != null) {
            refreshListener.onRefresh();
        }
    }

    @Override
    public void setStartLoadingPosition(int position) {
        this.startLoadingPosition = position;
    }

    /**
     * 滑到列表末尾时加载更多
     */
    private void checkLoadMore() {
        // Returns early when load-more is off, a load is already running, nothing is left, no
        // listener is set, or a pull refresh is in progress.
        if (!loadMoreEnabled || loadingMore || noMore || refreshListener == null
                || swipeRefreshLayout.isRefreshing()) {
            return;
        }
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (!(layoutManager instanceof LinearLayoutManager)) {
            return;
        }
        int lastPosition = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
        // With 20 items and startLoadingPosition 3 the threshold is 20 - 1 - 3 = 16, so loading
        // starts once position 16 is visible; with 0 it waits for the last item.
        if (lastPosition >= layoutManager.getItemCount() - 1 - startLoadingPosition) {
            // loadingMore is set before the listener runs, so scroll events during the request
            // stop at the guard.
            setLoadingMore(true);
            refreshListener.onLoadMore();
        }
    }

    private LoadMoreFooter getFooter() {
        // A null result makes every footer update above a no-op.
        return adapter instanceof LoadMoreFooterHolder ? ((LoadMoreFooterHolder) adapter).getFooter() : null;
    }
}
