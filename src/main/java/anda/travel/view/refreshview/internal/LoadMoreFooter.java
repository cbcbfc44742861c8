/*
 * Footer view states that ExRefreshView switches between through its adapter.
 */
package anda.travel.view.refreshview.internal;

import android.view.View;

/**
 * 内部使用
 * 加载更多底部视图
 */
public interface LoadMoreFooter {

    View getView();

    void showNormal();

    void showLoading();

    void showComplete();

    void showNoMore();

    void hide();
}
