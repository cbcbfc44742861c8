/*
 * Builds the wallet object graph for WalletFragment. The builder takes a WalletModule and the
 * app-wide AppComponent. initialize then chains providers so that PreferenceHelper and
 * AccountServiceImpl come from AppComponent, the view comes from the module, and WalletPresenter
 * is made from those. inject then hands the presenter and PreferenceHelper to the fragment.
 */
package anda.travel.passenger.module.wallet;

import anda.travel.passenger.common.AppComponent;
import anda.travel.passenger.data.account.AccountServiceImpl;
import anda.travel.utils.PreferenceHelper;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerWalletComponent implements WalletComponent {
    private Provider<PreferenceHelper> preferenceHelperProvider;
    private MembersInjector<WalletPresenter> walletPresenterMembersInjector;
    private Provider<WalletContract.WalletView> provideWalletViewProvider;
    private Provider<AccountServiceImpl> accountServiceProvider;
    private Provider<WalletPresenter> walletPresenterProvider;
    private MembersInjector<WalletFragment> walletFragmentMembersInjector;

    private DaggerWalletComponent(WalletComponentBuilder builder) {
        assert builder != null;
        initialize(builder);
    }

    public static WalletComponentBuilder builder() {
        return new WalletComponentBuilder();
    }

    /**
     * Each provider must exist before the ones that take it, so this order follows the
     * dependencies: preference helper, presenter members injector, view, account service,
     * presenter, fragment injector.
     */
    private void initialize(final WalletComponentBuilder builder) {
        // Nothing is cached here: every get asks appComponent again and throws if it returns null.
        preferenceHelperProvider = new Factory<PreferenceHelper>() {
            private final AppComponent appComponent = builder.appComponent;

            @Override
            public PreferenceHelper get() {
                return Preconditions.checkNotNull(appComponent.getPreferenceHelper(),
                    "Cannot return null from a non-@Nullable component method");
            }
        };
        walletPresenterMembersInjector = WalletPresenter_MembersInjector.create(preferenceHelperProvider);
        provideWalletViewProvider = WalletModule_ProvideWalletViewFactory.create(builder.walletModule);
        accountServiceProvider = new Factory<AccountServiceImpl>() {
            private final AppComponent appComponent = builder.appComponent;

            @Override
            public AccountServiceImpl get() {
                return Preconditions.checkNotNull(appComponent.getUserRepository(),
                    "Cannot return null from a non-@Nullable component method");
            }
        };
        walletPresenterProvider = WalletPresenter_Factory.create(walletPresenterMembersInjector,
            provideWalletViewProvider, accountServiceProvider);
        walletFragmentMembersInjector = WalletFragmentMembersInjector.create(walletPresenterProvider,
            preferenceHelperProvider);
    }

    @Override
    public void inject(WalletFragment fragment) {
        walletFragmentMembersInjector.injectMembers(fragment);
    }

    public static final class WalletComponentBuilder {
        private WalletModule walletModule;
        private AppComponent appComponent;

        private WalletComponentBuilder() {
        }

        /**
         * Both parts are required; a missing one fails here with its class name rather than later
         * inside a provider.
         */
        public WalletComponent build() {
            if (walletModule == null) {
                throw new IllegalStateException(WalletModule.class.getCanonicalName() + " must be set");
            }
            if (appComponent == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            }
            return new DaggerWalletComponent(this);
        }

        /**
         * Rejects null at once, so build's own check only catches a setter that was never called.
         */
        public WalletComponentBuilder walletModule(WalletModule walletModule) {
            this.walletModule = Preconditions
                .checkNotNull(walletModule);
            return this;
        }

        public WalletComponentBuilder appComponent(AppComponent appComponent) {
            this.appComponent = Preconditions
                .checkNotNull(appComponent);
            return this;
        }
    }
}
