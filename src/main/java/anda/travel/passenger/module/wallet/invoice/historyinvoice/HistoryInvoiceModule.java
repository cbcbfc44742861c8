/*
 * Provides the history invoice view passed in at construction to the dependency graph, returning
 * that same instance on every request.
 */
package anda.travel.passenger.module.wallet.invoice.historyinvoice;

import dagger.Module;
import dagger.Provides;

@Module
public class HistoryInvoiceModule {

    private HistoryInvoiceContract.View view;

    public HistoryInvoiceModule(HistoryInvoiceContract.View view) {
        this.view = view;
    }

    @Provides
    HistoryInvoiceContract.View provideView() {
        return view;
    }
}
