/*
 * Provides the invoice info view passed in at construction to the dependency graph. That same
 * instance is returned every time the view is requested.
 */
package anda.travel.passenger.module.wallet.invoice.invoiceinfo;

import dagger.Module;
import dagger.Provides;

@Module
public class InvoiceInfoModule {

    private InvoiceInfoContract.InvoiceInfoView view;

    public InvoiceInfoModule(InvoiceInfoContract.InvoiceInfoView view) {
        this.view = view;
    }

    @Provides
    InvoiceInfoContract.InvoiceInfoView provideView() {
        return view;
    }
}
