/*
 * Shows the balance detail list one page at a time. onCreate binds the list and the empty label,
 * builds a BalanceDetailPresenter with the user repository and routes pull-to-refresh and
 * load-more to it. It then subscribes, which loads the first page. The presenter answers through
 * showFirstPage, showMore and showLoadMoreError, which switch between the empty label and the list
 * and tell the refresh view whether more pages exist. onDestroy unsubscribes the presenter so
 * pending requests stop reaching the views.
 */
package anda.travel.passenger.module.wallet.balance;

import anda.travel.passenger.R;
import anda.travel.passenger.common.Application;
import anda.travel.passenger.common.BaseActivity;
import anda.travel.passenger.data.entity.BalanceDetailEntity;
import anda.travel.passenger.module.wallet.balance.adapter.BalanceDetailAdapter;
import anda.travel.view.refreshview.ExRefreshView;
import anda.travel.view.refreshview.RefreshListener;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import java.util.List;

/**
 * 余额明细：下拉刷新，上拉加载下一页，空页结束
 */
public class BalanceDetailActivity extends BaseActivity implements BalanceDetailContract.View {

    public static void start(Context context) {
        context.startActivity(new Intent(context, BalanceDetailActivity.class));
    }

    ExRefreshView refreshView;
    View tvEmpty;
    BalanceDetailAdapter adapter;
    BalanceDetailPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_balance_detail);
        refreshView = (ExRefreshView) findViewById(R.id.refresh_view);
        tvEmpty = findViewById(R.id.tv_empty);
        adapter = new BalanceDetailAdapter(this);
        refreshView.setLayoutManager(new LinearLayoutManager(this));
        refreshView.setAdapter(adapter);
        // The presenter is built by hand rather than injected, so it must exist before the
        // listener below and the subscribe call can use it.
        presenter = new BalanceDetailPresenter(this, Application.getAppComponent().getUserRepository());
        refreshView.setRefreshListener(new RefreshListener() {
            @Override
            public void onRefresh() {
                presenter.refresh();
            }

            @Override
            public void onLoadMore() {
                presenter.loadMore();
            }
        });
        // subscribe calls refresh, so page 1 is requested as soon as the screen is created.
        presenter.subscribe();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.unsubscribe();
    }

    @Override
    public void showLoadingView(boolean isCancel) {
        showLoadingView2(isCancel);
    }

    @Override
    public void showFirstPage(List<BalanceDetailEntity> list) {
        // An empty first page hides the list and shows the empty label, and any item reverses
        // that; the adapter still receives the list either way.
        tvEmpty.setVisibility(list.isEmpty() ? View.VISIBLE : View.GONE);
        refreshView.setVisibility(list.isEmpty() ? View.GONE : View.VISIBLE);
        adapter.setAll(list);
        // A refresh always passes false, even for an empty list, so a new first page is never
        // treated as the end.
        refreshView.finishLoad(false);
    }

    @Override
    public void showMore(List<BalanceDetailEntity> list) {
        adapter.addAll(list);
        // Only an empty page passes true. For example, if page 3 returns 0 rows, the refresh view
        // is told there is nothing more.
        refreshView.finishLoad(list.isEmpty());
    }

    @Override
    public void showLoadMoreError() {
        // The same flag as a non-empty page is passed, so a failed request is not taken as the end
        // of the list.
        refreshView.finishLoad(false);
    }
}
