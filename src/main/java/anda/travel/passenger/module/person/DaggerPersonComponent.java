/*
 * Builds the object graph for one PersonFragment. PreferenceHelper and AccountServiceImpl
 * providers read from AppComponent, and a view provider comes from PersonModule. These three feed
 * PersonPresenterFactory, and its presenter provider feeds PersonFragmentMembersInjector.
 * inject(fragment) runs that injector. The wiring order in initialize matters, because each
 * provider takes the ones built before it.
 */
package anda.travel.passenger.module.person;

import anda.travel.passenger.common.AppComponent;
import anda.travel.passenger.data.account.AccountServiceImpl;
import anda.travel.utils.PreferenceHelper;

public final class DaggerPersonComponent implements PersonComponent {

    private dagger.MembersInjector<PersonPresenter> presenterInjector;

    private javax.inject.Provider<PreferenceHelper> preferenceHelperProvider;

    private javax.inject.Provider<PersonContract.PersonView> viewProvider;

    private javax.inject.Provider<AccountServiceImpl> repositoryProvider;

    private javax.inject.Provider<PersonPresenter> presenterProvider;

    private dagger.MembersInjector<PersonFragment> fragmentInjector;

    private DaggerPersonComponent(Builder builder) {

        // The assert runs only when assertions are enabled. The private constructor is reached
        // only through Builder.build, which passes itself.
        assert builder != null;
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }


    private void initialize(final Builder builder) {

        // Each get() calls AppComponent again rather than caching, so the component decides
        // whether the same instance comes back.
        this.preferenceHelperProvider =
                new dagger.internal.Factory<PreferenceHelper>() {
                    private final AppComponent appComponent = builder.appComponent;

                    @Override
                    public PreferenceHelper get() {
                        return dagger.internal.Preconditions.checkNotNull(
                                appComponent.getPreferenceHelper(),
                                "Cannot return null from a non-@Nullable component method");
                    }
                };

        // This has to follow preferenceHelperProvider, which it captures at creation time.
        this.presenterInjector = PersonPresenterMembersInjector.create(preferenceHelperProvider);
        this.viewProvider = PersonModuleViewFactory.create(builder.module);
        this.repositoryProvider =
                new dagger.internal.Factory<AccountServiceImpl>() {
                    private final AppComponent appComponent = builder.appComponent;

                    @Override
                    public AccountServiceImpl get() {
                        return dagger.internal.Preconditions.checkNotNull(
                                appComponent.getUserRepository(),
                                "Cannot return null from a non-@Nullable component method");
                    }
                };
        // Needs presenterInjector, viewProvider and repositoryProvider, which is why it is built
        // after all three.
        this.presenterProvider =
                PersonPresenterFactory.create(presenterInjector, viewProvider, repositoryProvider);
        this.fragmentInjector = PersonFragmentMembersInjector.create(presenterProvider);
    }

    @Override
    public void inject(PersonFragment fragment) {
        // Delegates to the injector built in initialize, which fills the fragment's presenter
        // field from presenterProvider.
        fragmentInjector.injectMembers(fragment);
    }


    public static final class Builder {
        private PersonModule module;

        private AppComponent appComponent;

        private Builder() {
        }

        public PersonComponent build() {
            // Both inputs are required. A missing one fails here with its class name, not later
            // during injection.
            if (module == null) {
                throw new IllegalStateException(PersonModule.class.getCanonicalName() + " must be set");
            }
            if (appComponent == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            }
            return new DaggerPersonComponent(this);
        }

        public Builder module(PersonModule module) {
            this.module = dagger.internal.Preconditions.checkNotNull(module);
            return this;
        }

        public Builder appComponent(AppComponent appComponent) {
            this.appComponent = dagger.internal.Preconditions.checkNotNull(appComponent);
            return this;
        }
    }
}
