/*
 * Fetches the current passenger from the account repository and hands it to the view, which shows
 * the invoice balance. A loading view is shown while the request runs, and failures go through the
 * base presenter's error handler with a network-error message.
 */
package anda.travel.passenger.module.wallet.invoice;

import anda.travel.passenger.R;
import anda.travel.passenger.common.BasePresenter;
import anda.travel.passenger.data.account.AccountServiceImpl;
import anda.travel.passenger.data.entity.PassengerEntity;
import anda.travel.utils.RxSchedulers;

import javax.inject.Inject;

public class InvoicePresenter extends BasePresenter implements InvoiceContract.Presenter {

    private final AccountServiceImpl repository;
    private InvoiceContract.View view;

    @Inject
    public InvoicePresenter(InvoiceContract.View view, AccountServiceImpl repository) {
        this.view = view;
        this.repository = repository;
    }

    @Override
    public void subscribe() {
        // The subscription is kept in subscriptions so unsubscribe can release it. hideLoading
        // runs after success or error alike, because doAfterTerminate fires on both.
        subscriptions.add(repository.fetchPassenger()
                .compose(RxSchedulers.applySchedulers())
                .doOnSubscribe(() -> showLoading())
                .doAfterTerminate(() -> hideLoading())
                .subscribe(data -> showData(data), error -> showError(error))
        );
    }

    private void showLoading() {
        this.view.showLoadingView(false);
    }

    private void hideLoading() {
        this.view.hideLoadingView();
    }

    private void showData(PassengerEntity data) {
        view.showInvoiceBalance(data);
    }

    private void showError(Throwable error) {
        // Passes network_error as the string resource for this failure.
        handleError(error, R.string.network_error, this.view);
    }

    @Override
    public void unsubscribe() {
        super.unsubscribe();
    }
}
