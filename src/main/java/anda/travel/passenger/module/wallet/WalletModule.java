/*
 * Hands the wallet page to Dagger as the view its presenter is built with.
 */
package anda.travel.passenger.module.wallet;

import dagger.Module;
import dagger.Provides;

@Module
public class WalletModule {

    private WalletContract.WalletView view;

    public WalletModule(WalletContract.WalletView view) {
        this.view = view;
    }

    @Provides
    WalletContract.WalletView provideWalletView() {
        return view;
    }
}
