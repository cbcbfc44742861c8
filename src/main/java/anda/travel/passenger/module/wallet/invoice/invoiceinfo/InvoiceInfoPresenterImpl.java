/*
 * Submits an invoice through the account service and reports back to the view. Loading is shown
 * when the request is subscribed and hidden after it ends, whether it succeeds or fails. Success
 * calls onInvoiceSuccess, and errors go to the shared handler with the network error message.
 */
package anda.travel.passenger.module.wallet.invoice.invoiceinfo;

import anda.travel.network.RequestBean;
import anda.travel.passenger.R;
import anda.travel.passenger.common.BasePresenter;
import anda.travel.passenger.data.account.AccountServiceImpl;
import anda.travel.passenger.data.params.SaveInvoiceParams;
import anda.travel.utils.RxSchedulers;

import javax.inject.Inject;

public class InvoiceInfoPresenterImpl extends BasePresenter implements InvoiceInfoContract
        .InvoiceInfoPresenter {

    private InvoiceInfoContract.InvoiceInfoView view;
    private final AccountServiceImpl repository;

    @Inject
    public InvoiceInfoPresenterImpl(InvoiceInfoContract.InvoiceInfoView view, AccountServiceImpl repository) {
        this.view = view;
        this.repository = repository;
    }

    @Override
    public void unsubscribe() {
        super.unsubscribe();
    }

    @Override
    public void submitInvoice(SaveInvoiceParams params) {

        // The subscription is stored in the inherited subscriptions collection rather than left
        // unreferenced.
        subscriptions.add(repository.saveInvoice(params)
                .compose(RxSchedulers.applySchedulers())
                .doOnSubscribe(this::showLoading)
                .doAfterTerminate(this::hideLoading)
                .subscribe(this::onSubmitSuccess, this::onSubmitError));
    }

    private void showLoading() {
        view.showLoadingView(false);
    }

    private void hideLoading() {
        view.hideLoadingView();
    }

    private void onSubmitSuccess(RequestBean bean) {
        view.onInvoiceSuccess();
    }

    private void onSubmitError(Throwable e) {
        handleError(e, R.string.network_error, view);
    }

    /**
     * There is nothing to load when the screen resumes; work starts only from submitInvoice.
     */
    @Override
    public void subscribe() {
    }

}
