/*
 * Builds the objects a MenuFragment needs and injects them. The Builder collects a MenuModule and
 * an AppComponent, and initialize then wires the providers. The view comes from the module; the
 * account service, location params and preference helper come from the AppComponent; and
 * MenuPresenter is built from the view and the account service. inject hands the fragment to the
 * members injector, which sets its presenter, location params and prefs.
 */
package anda.travel.passenger.module.home.menu;

import anda.travel.passenger.common.AppComponent;
import anda.travel.passenger.data.account.AccountServiceImpl;
import anda.travel.passenger.data.params.UserLocationParams;
import anda.travel.utils.PreferenceHelper;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerMenuComponent implements MenuComponent {
    private Provider<MenuContract.MenuView> viewProvider;

    private Provider<AccountServiceImpl> accountServiceProvider;

    private Provider<MenuPresenter> presenterProvider;

    private Provider<UserLocationParams> locationParamsProvider;

    private Provider<PreferenceHelper> prefsProvider;

    private MembersInjector<MenuFragment> menuFragmentMembersInjector;

    private DaggerMenuComponent(Builder builder) {
        assert builder != null;
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Order matters here: presenterProvider reads viewProvider and accountServiceProvider, and the
     * fragment injector reads presenterProvider, so each must be assigned before the one that uses
     * it.
     */
    private void initialize(final Builder builder) {
        this.viewProvider = MenuModule_ProvideViewFactory.create(builder.menuModule);
        // The account service is whatever appComponent.getUserRepository() returns. A null result
        // throws NullPointerException with the message below instead of reaching the presenter.
        this.accountServiceProvider =
                new Factory<AccountServiceImpl>() {
                    // The component is captured once here, so the factory keeps using the
                    // AppComponent given to the builder.
                    private final AppComponent appComponent = builder.appComponent;

                    @Override
                    public AccountServiceImpl get() {
                        return Preconditions.checkNotNull(
                                appComponent.getUserRepository(),
                                "Cannot return null from a non-@Nullable component method");
                    }
                };
        this.presenterProvider = MenuPresenter_Factory.create(viewProvider, accountServiceProvider);
        this.locationParamsProvider =
                new Factory<UserLocationParams>() {
                    private final AppComponent appComponent = builder.appComponent;

                    @Override
                    public UserLocationParams get() {
                        return Preconditions.checkNotNull(
                                appComponent.getUserLocation(),
                                "Cannot return null from a non-@Nullable component method");
                    }
                };
        this.prefsProvider =
                new Factory<PreferenceHelper>() {
                    private final AppComponent appComponent = builder.appComponent;

                    @Override
                    public PreferenceHelper get() {
                        return Preconditions.checkNotNull(
                                appComponent.getPreferenceHelper(),
                                "Cannot return null from a non-@Nullable component method");
                    }
                };
        this.menuFragmentMembersInjector =
                MenuFragment_MembersInjector.create(presenterProvider, locationParamsProvider, prefsProvider);
    }

    @Override
    public void inject(MenuFragment fragment) {
        menuFragmentMembersInjector.injectMembers(fragment);
    }

    public static final class Builder {
        private MenuModule menuModule;

        private AppComponent appComponent;

        private Builder() {
        }

        /**
         * Both parts are required: a missing module or app component fails here with
         * IllegalStateException naming the class, not later during injection.
         */
        public MenuComponent build() {
            if (menuModule == null) {
                throw new IllegalStateException(MenuModule.class.getCanonicalName() + " must be set");
            }
            if (appComponent == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            }
            return new DaggerMenuComponent(this);
        }

        public Builder menuModule(MenuModule menuModule) {
            // checkNotNull rejects a null module at once with NullPointerException, so build only
            // has to catch a setter that was never called.
            this.menuModule = Preconditions.checkNotNull(menuModule);
            return this;
        }

        public Builder appComponent(AppComponent appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }
    }
}
