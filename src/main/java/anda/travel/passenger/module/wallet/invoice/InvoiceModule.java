/*
 * Provides the invoice view passed in at construction to the dependency graph, and returns that
 * same instance on every request.
 */
package anda.travel.passenger.module.wallet.invoice;

import dagger.Module;
import dagger.Provides;

@Module
public class InvoiceModule {

    private InvoiceContract.View view;

    public InvoiceModule(InvoiceContract.View view) {
        this.view = view;
    }

    @Provides
    InvoiceContract.View provideView() {
        return view;
    }
}
