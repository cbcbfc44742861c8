/*
 * Declares both sides of the invoice history screen. The presenter reloads the first page on
 * refresh and fetches the following page on loadMore. The view replaces its list with a first page
 * and appends later pages.
 */
package anda.travel.passenger.module.wallet.invoice.historyinvoice;

import anda.travel.passenger.common.base.BaseView;
import anda.travel.passenger.common.mvp.IBasePresenter;
import anda.travel.passenger.common.mvp.IBaseView;
import anda.travel.passenger.data.entity.HistoryInvoiceEntity;

import java.util.ArrayList;

public interface HistoryInvoiceContract {
    interface View extends BaseView<Presenter>, IBaseView<Presenter> {

        void showFirstPage(ArrayList<HistoryInvoiceEntity> data);

        void showMore(ArrayList<HistoryInvoiceEntity> data);
    }

    interface Presenter extends IBasePresenter {

        void refresh();

        void loadMore();
    }
}
