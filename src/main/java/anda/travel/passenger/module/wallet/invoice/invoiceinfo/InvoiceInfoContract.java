/*
 * Pairs the invoice-details view and presenter. The presenter receives the filled
 * SaveInvoiceParams, and the view is told through onInvoiceSuccess when submission succeeds.
 */
package anda.travel.passenger.module.wallet.invoice.invoiceinfo;

import anda.travel.passenger.common.mvp.IBasePresenter;
import anda.travel.passenger.common.mvp.IBaseView;
import anda.travel.passenger.data.params.SaveInvoiceParams;

public interface InvoiceInfoContract {
    interface InvoiceInfoView extends IBaseView<InvoiceInfoPresenter> {
        void onInvoiceSuccess();
    }

    interface InvoiceInfoPresenter extends IBasePresenter {
        void submitInvoice(SaveInvoiceParams params);
    }
}
