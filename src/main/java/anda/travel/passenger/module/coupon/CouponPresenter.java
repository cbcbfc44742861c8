/*
 * Loads coupon pages from WalletServiceImpl, converts each entry with CouponVO.createFrom and
 * passes the list to the view. A loading indicator shows for the length of each request. refresh
 * and loadFirstPage fetch page 1 and reset the counter; loadNextPage fetches the page after it.
 * Every request is added to subscriptions, so unsubscribe from the fragment's onPause cancels any
 * in flight. Each error goes to handleError with the network_error message.
 */
package anda.travel.passenger.module.coupon;

import anda.travel.passenger.R;
import anda.travel.passenger.common.BasePresenter;
import anda.travel.passenger.data.wallet.WalletServiceImpl;
import anda.travel.passenger.module.vo.CouponVO;
import anda.travel.utils.RxSchedulers;

import java.util.List;

import javax.inject.Inject;

public class CouponPresenter extends BasePresenter implements CouponContract.Presenter {

  private CouponContract.View view;
  private WalletServiceImpl repository;
  /**
   * Number of the last page loaded successfully; it starts at 1.
   */
  private int page = 1;

  @Inject
  public CouponPresenter(CouponContract.View view, WalletServiceImpl repository) {
    this.view = view;
    this.repository = repository;
  }

  @Override
  public void refresh() {
    // When the inherited needRefresh flag is false, nothing is requested.
    if (needRefresh) {
      // flatMapIterable followed by toList converts item by item back into one list. An empty
      // response therefore yields an empty list, which the view treats as "no coupons".
      // doAfterTerminate hides the loading view after success and after error alike.
      subscriptions.add(repository.getCoupons(1)
          .flatMapIterable(list -> list)
          .map(CouponVO::createFrom)
          .toList()
          .compose(RxSchedulers.applySchedulers())
          .doOnSubscribe(() -> onRequestStart())
          .doAfterTerminate(() -> onRequestEnd())
          .doOnNext(list -> resetPage())
          .subscribe((List<CouponVO> couponVOS) -> showRefreshData(couponVOS), (Throwable error) -> onRefreshError(error)));
    }
  }

  private void onRequestStart() {
    view.showLoadingView(false);
  }

  private void onRequestEnd() {
    view.hideLoadingView();
  }

  private void resetPage() {
    page = 1;
  }

  private void showRefreshData(List<CouponVO> couponVOS) {
    view.showCoupons(couponVOS);
  }

  private void onRefreshError(Throwable error) {
    handleError(error, R.string.network_error, view);
  }

  @Override
  public void unsubscribe() {
    super.unsubscribe();
  }

  /**
   * Same pipeline as refresh but without the needRefresh check; the pull-to-refresh gesture uses
   * this one.
   */
  @Override
  public void loadFirstPage() {
    subscriptions.add(repository.getCoupons(1)
        .flatMapIterable(list -> list)
        .map(CouponVO::createFrom)
        .toList()
        .compose(RxSchedulers.applySchedulers())
        .doOnSubscribe(() -> onFirstRequestStart())
        .doAfterTerminate(() -> onFirstRequestEnd())
        .doOnNext(list -> resetFirstPage())
        .subscribe((List<CouponVO> couponVOS) -> showFirstPageData(couponVOS), (Throwable error) -> onFirstPageError(error)));
  }

  private void onFirstRequestStart() {
    view.showLoadingView(false);
  }

  private void onFirstRequestEnd() {
    view.hideLoadingView();
  }

  private void resetFirstPage() {
    page = 1;
  }

  private void showFirstPageData(List<CouponVO> couponVOS) {
    view.showCoupons(couponVOS);
  }

  private void onFirstPageError(Throwable error) {
    handleError(error, R.string.network_error, view);
  }

  @Override
  public void loadNextPage() {
    // page changes only in doOnNext, so a failed request leaves it unchanged and the next attempt
    // asks for the same page. For example, with page 1 this requests page 2; on success page
    // becomes 2 and the following call requests page 3.
    subscriptions.add(repository.getCoupons(page + 1)
            .flatMapIterable(list -> list)
            .map(CouponVO::createFrom)
            .toList()
            .compose(RxSchedulers.applySchedulers())
            .doOnSubscribe(() -> onNextRequestStart())
            .doAfterTerminate(() -> onNextRequestEnd())
            .doOnNext(list -> incrementPage())
            .subscribe((List<CouponVO> couponVOS) -> appendNextPageData(couponVOS), (Throwable error) -> onNextPageError(error)));
  }

  private void onNextRequestStart() {
    view.showLoadingView(false);
  }

  private void onNextRequestEnd() {
    view.hideLoadingView();
  }

  private void incrementPage() {
    page++;
  }

  private void appendNextPageData(List<CouponVO> couponVOS) {
    view.appendCoupons(couponVOS);
  }

  private void onNextPageError(Throwable error) {
    handleError(error, R.string.network_error, view);
  }
}
