/*
 * Supplies the wallet view to Dagger by asking the module on each get.
 */
package anda.travel.passenger.module.wallet;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class WalletModule_ProvideWalletViewFactory implements Factory<WalletContract.WalletView> {
    private final WalletModule module;

    public WalletModule_ProvideWalletViewFactory(WalletModule module) {
        assert module != null;
        this.module = module;
    }

    @Override
    public WalletContract.WalletView get() {
        // Throws with this message if the module was built with a null view, so the presenter
        // never receives null.
        return Preconditions.checkNotNull(module.provideWalletView(),
            "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<WalletContract.WalletView> create(WalletModule module) {
        // Static entry point that builds the factory around the given module.
        return new WalletModule_ProvideWalletViewFactory(module);
    }
}
