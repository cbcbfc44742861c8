/*
 * Loads invoice history page by page from the account repository for the history view. subscribe
 * and refresh both request page 1 and hand it to showFirstPage. loadMore requests the page number
 * held in the page field and hands the result to showMore. That field is the only shared state: it
 * is reset to 2 after a first-page request ends and advanced by one for each later page received.
 * Every request shows a loading view while running, reports errors through the base error handler
 * and is added to subscriptions.
 */
package anda.travel.passenger.module.wallet.invoice.historyinvoice;

import anda.travel.passenger.R;
import anda.travel.passenger.common.BasePresenter;
import anda.travel.passenger.data.account.AccountServiceImpl;
import anda.travel.passenger.data.entity.HistoryInvoiceEntity;
import anda.travel.utils.RxSchedulers;

import java.util.ArrayList;

import javax.inject.Inject;

public class HistoryInvoicePresenter extends BasePresenter implements HistoryInvoiceContract.Presenter {
    /**
     * Number of the next page loadMore will request. For example, after subscribe ends it is 2; a
     * loadMore that receives page 2 moves it to 3, so the next loadMore asks for page 3.
     */
    private int page = 1;

    private final AccountServiceImpl repository;
    private HistoryInvoiceContract.View view;

    @Inject
    public HistoryInvoicePresenter(HistoryInvoiceContract.View view, AccountServiceImpl repository) {
        this.view = view;
        this.repository = repository;
    }

    @Override
    public void subscribe() {
        // Page 1 is requested explicitly, so every resume starts from the top no matter how far
        // loadMore had gone.
        subscriptions.add(repository.getInvoiceHistory(1)
                .compose(RxSchedulers.applySchedulers())
                .doOnSubscribe(() -> showRefreshLoading())
                .doAfterTerminate(() -> hideRefreshLoading())
                .doAfterTerminate(() -> setNextPageAfterFirst())
                .subscribe(data -> showFirstPageData(data), error -> showFirstPageError(error))
        );
    }

    private void showRefreshLoading() {
        this.view.showLoadingView(false);
    }

    private void hideRefreshLoading() {
        this.view.hideLoadingView();
    }

    private void setNextPageAfterFirst() {
        this.page = 2;
    }

    private void showFirstPageData(ArrayList<HistoryInvoiceEntity> data) {
        view.showFirstPage(data);
    }

    private void showFirstPageError(Throwable error) {
        handleError(error, R.string.network_error, this.view);
    }


    @Override
    public void unsubscribe() {
        super.unsubscribe();
    }

    @Override
    public void refresh() {
        // Repeats subscribe's page-1 request for pull-to-refresh, and likewise resets page to 2
        // once the request ends, success or error.
        subscriptions.add(repository.getInvoiceHistory(1)
                .compose(RxSchedulers.applySchedulers())
                .doOnSubscribe(() -> showReloadLoading())
                .doAfterTerminate(() -> hideReloadLoading())
                .doAfterTerminate(() -> setNextPageAfterReload())
                .subscribe(data -> showReloadedPage(data), error -> showReloadError(error))
        );
    }

    private void showReloadLoading() {
        this.view.showLoadingView(false);
    }

    private void hideReloadLoading() {
        this.view.hideLoadingView();
    }

    private void setNextPageAfterReload() {
        this.page = 2;
    }

    private void showReloadedPage(ArrayList<HistoryInvoiceEntity> data) {
        view.showFirstPage(data);
    }

    private void showReloadError(Throwable error) {
        handleError(error, R.string.network_error, this.view);
    }


    @Override
    public void loadMore() {
        // page is read when loadMore is called, so a second loadMore issued before the first
        // returns asks for the same page again.
        subscriptions.add(repository.getInvoiceHistory(page)
                .compose(RxSchedulers.applySchedulers())
                .doOnSubscribe(() -> showLoadMoreLoading())
                .doAfterTerminate(() -> hideLoadMoreLoading())
                .doOnNext(data -> incrementPage())
                .subscribe(data -> showMoreData(data), error -> showMoreError(error))
        );
    }

    private void showLoadMoreLoading() {
        this.view.showLoadingView(false);
    }

    private void hideLoadMoreLoading() {
        this.view.hideLoadingView();
    }

    private void incrementPage() {
        this.page += 1;
    }

    private void showMoreData(ArrayList<HistoryInvoiceEntity> data) {
        view.showMore(data);
    }

    private void showMoreError(Throwable error) {
        handleError(error, R.string.network_error, this.view);
    }
}
