/*
 * Loads the passenger's account from the server each time the page subscribes and passes it to the
 * view, showing a loading view around the request. Errors go to the shared handler with a
 * network-error message.
 */
package anda.travel.passenger.module.wallet;

import anda.travel.passenger.R;
import anda.travel.passenger.common.BasePresenter;
import anda.travel.passenger.data.account.AccountServiceImpl;
import anda.travel.passenger.data.entity.PassengerEntity;
import anda.travel.utils.RxSchedulers;

import javax.inject.Inject;

/**
 * 钱包：每次进入页面从服务端取乘客信息（余额、优惠券数量、充值说明）
 */
public class WalletPresenter extends BasePresenter implements WalletContract.Presenter {

    private final AccountServiceImpl repository;
    private WalletContract.WalletView view;

    @Inject
    public WalletPresenter(WalletContract.WalletView view, AccountServiceImpl repository) {
        this.view = view;
        this.repository = repository;
    }

    @Override
    public void subscribe() {
        super.subscribe();
        // Added to subscriptions so the base unsubscribe can cancel the request. Loading shows
        // when the request starts, and doAfterTerminate hides it after either the data or the
        // error has been delivered.
        subscriptions.add(repository.fetchPassenger()
                .compose(RxSchedulers.applySchedulers())
                .doOnSubscribe(() -> showLoading())
                .doAfterTerminate(() -> hideLoading())
                .subscribe(data -> showData(data), error -> showError(error))
        );
    }

    private void showLoading() {
        view.showLoadingView(false);
    }

    private void hideLoading() {
        view.hideLoadingView();
    }

    private void showData(PassengerEntity data) {
        view.showPassenger(data);
    }

    private void showError(Throwable error) {
        // Passes the network-error string as the message for the shared handler to use.
        handleError(error, R.string.network_error, view);
    }

    @Override
    public void unsubscribe() {
        // Adds nothing to the base unsubscribe.
        super.unsubscribe();
    }
}
