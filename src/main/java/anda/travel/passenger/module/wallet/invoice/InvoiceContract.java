/*
 * Defines the invoice screen's view, which shows a passenger's invoice balance, and a presenter
 * that adds nothing to the base presenter.
 */
package anda.travel.passenger.module.wallet.invoice;

import anda.travel.passenger.common.mvp.IBasePresenter;
import anda.travel.passenger.common.mvp.IBaseView;
import anda.travel.passenger.data.entity.PassengerEntity;

public interface InvoiceContract {
    interface View extends IBaseView<Presenter> {

        void showInvoiceBalance(PassengerEntity passenger);
    }

    interface Presenter extends IBasePresenter {
    }
}
