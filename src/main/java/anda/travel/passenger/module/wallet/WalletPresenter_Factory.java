package anda.travel.passenger.module.wallet;

import anda.travel.passenger.data.account.AccountServiceImpl;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

/**
 * Builds a new WalletPresenter on each get from the view and repository providers, then runs
 * member injection on it.
 */
public final class WalletPresenter_Factory implements Factory<WalletPresenter> {
    private final MembersInjector<WalletPresenter> membersInjector;
    private final Provider<WalletContract.WalletView> viewProvider;
    private final Provider<AccountServiceImpl> repositoryProvider;

    public WalletPresenter_Factory(MembersInjector<WalletPresenter> membersInjector,
        Provider<WalletContract.WalletView> viewProvider,
        Provider<AccountServiceImpl> repositoryProvider) {
        // Each provider is checked only by assert, which is off unless assertions are enabled.
        assert membersInjector != null;
        this.membersInjector = membersInjector;
        assert viewProvider != null;
        this.viewProvider = viewProvider;
        assert repositoryProvider != null;
        this.repositoryProvider = repositoryProvider;
    }

    @Override
    public WalletPresenter get() {
        // The constructor runs first, then the members injector fills any injected fields or
        // methods on the finished object before it is returned.
        return MembersInjectors.injectMembers(
            membersInjector, new WalletPresenter(viewProvider.get(), repositoryProvider.get()));
    }

    public static Factory<WalletPresenter> create(MembersInjector<WalletPresenter> membersInjector,
        Provider<WalletContract.WalletView> viewProvider,
        Provider<AccountServiceImpl> repositoryProvider) {
        // Static entry point that builds the factory around the three providers.
        return new WalletPresenter_Factory(membersInjector, viewProvider, repositoryProvider);
    }
}
