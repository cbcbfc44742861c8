package anda.travel.passenger.module.wallet.invoice;

import dagger.Module;
import dagger.Provides;

@Module
public class InvoiceModule {

    private InvoiceContract.View2 view;

    public InvoiceModule(InvoiceContract.View2 view) {
        this.view = view;
    }

    @Provides
    InvoiceContract.View2 provideView() {
        return view;
    }
}
