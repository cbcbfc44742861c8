/*
 * Builds the object graph that injects a MapFragment. The Builder collects a MapModule and an
 * AppComponent, and initialize wraps them in providers. inject then hands the fragment a
 * MapPresenter, a LocationRepository and a PreferenceHelper. Repositories and preferences are
 * requested from the AppComponent on each provider call, and the view comes from the MapModule.
 * presenterFactory combines these and does not cache, so every inject call builds a new
 * MapPresenter.
 */
package anda.travel.passenger.module.map;

import anda.travel.passenger.common.AppComponent;
import anda.travel.passenger.data.account.AccountServiceImpl;
import anda.travel.passenger.data.address.AddressRepository;
import anda.travel.passenger.data.location.LocationRepository;
import anda.travel.utils.PreferenceHelper;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerMapComponent implements MapComponent {
    /**
     * Supplies the PreferenceHelper both to the presenter's member injection and to the fragment's
     * storage field.
     */
    private Provider<PreferenceHelper> mapSettingsProvider;

    private MembersInjector<MapPresenter> presenterMembersInjector;

    private Provider<MapContract.View> viewProvider;

    private Provider<AddressRepository> locationRepoProvider;

    private Provider<AccountServiceImpl> userRepoProvider;

    private Provider<LocationRepository> routeRepoProvider;

    private Provider<MapPresenter> presenterFactory;

    private MembersInjector<MapFragment> fragmentInjector;

    /**
     * Private, so instances come only from Builder.build, which has already checked that both
     * inputs are set; the assert fires only when assertions are enabled.
     */
    private DaggerMapComponent(Builder builder) {
        assert builder != null;
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Order matters here: each provider must exist before the factory or injector that captures
     * it. So presenterFactory follows the four providers and presenterMembersInjector, and
     * fragmentInjector comes last.
     */
    private void initialize(final Builder builder) {

        this.mapSettingsProvider =
                new Factory<PreferenceHelper>() {
                    // Captures the AppComponent once. get() then asks it for the PreferenceHelper
                    // on every call and throws NullPointerException with the message below if it
                    // returns null.
                    private final AppComponent appComponent = builder.appComponent;

                    @Override
                    public PreferenceHelper get() {
                        return getSettings();
                    }

                    public PreferenceHelper getSettings() {
                        return Preconditions.checkNotNull(
                                appComponent.getPreferenceHelper(),
                                "Cannot return null from a non-@Nullable component method");
                    }
                };

        this.presenterMembersInjector =
                MapPresenter_MembersInjector.create(mapSettingsProvider);


        this.viewProvider =
                MapModule_ProvideViewFactory.create(builder.mapModule);


        // Despite the field name, this provides an AddressRepository, taken from
        // appComponent.addressRepository().
        this.locationRepoProvider =
                new Factory<AddressRepository>() {
                    private final AppComponent appComponent = builder.appComponent;

                    @Override
                    public AddressRepository get() {
                        return getAddressRepository();
                    }

                    public AddressRepository getAddressRepository() {
                        return Preconditions.checkNotNull(
                                appComponent.addressRepository(),
                                "Cannot return null from a non-@Nullable component method");
                    }
                };

        this.userRepoProvider =
                new Factory<AccountServiceImpl>() {
                    private final AppComponent appComponent = builder.appComponent;

                    @Override
                    public AccountServiceImpl get() {
                        return getAccountService();
                    }

                    public AccountServiceImpl getAccountService() {
                        return Preconditions.checkNotNull(
                                appComponent.getUserRepository(),
                                "Cannot return null from a non-@Nullable component method");
                    }
                };

        // Despite the field name, this provides a LocationRepository; the same provider is passed
        // to both the presenter and the fragment.
        this.routeRepoProvider =
                new Factory<LocationRepository>() {
                    private final AppComponent appComponent = builder.appComponent;

                    @Override
                    public LocationRepository get() {
                        return getLocationRepository();
                    }

                    public LocationRepository getLocationRepository() {
                        return Preconditions.checkNotNull(
                                appComponent.getLocationRepository(),
                                "Cannot return null from a non-@Nullable component method");
                    }
                };

        // Arguments follow MapPresenter_Factory's constructor order: members injector, then the
        // view, address, account and location providers.
        this.presenterFactory =
                MapPresenter_Factory.create(
                        presenterMembersInjector,
                        viewProvider,
                        locationRepoProvider,
                        userRepoProvider,
                        routeRepoProvider);


        this.fragmentInjector =
                MapFragment_MembersInjector.create(
                        presenterFactory, routeRepoProvider, mapSettingsProvider);
    }

    /**
     * Every call runs the full member injection, so injecting the same fragment twice replaces its
     * presenter with a newly built one.
     */
    @Override
    public void inject(MapFragment fragment) {
        fragmentInjector.injectMembers(fragment);
    }

    public static final class Builder {
        private MapModule mapModule;

        private AppComponent appComponent;

        private Builder() {
        }

        /**
         * Fails fast with IllegalStateException naming the dependency that is still null. The
         * mapModule check runs first, so when both are missing only MapModule is reported.
         */
        public MapComponent build() {
            if (mapModule == null) {
                throw new IllegalStateException(MapModule.class.getCanonicalName() + " must be set");
            }
            if (appComponent == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            }
            return new DaggerMapComponent(this);
        }

        /**
         * Rejects null at once with NullPointerException, so build's null checks only catch
         * setters that were never called.
         */
        public Builder mapModule(MapModule mapModule) {
            this.mapModule = Preconditions.checkNotNull(mapModule);
            return this;
        }

        public Builder appComponent(AppComponent appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }
    }
}
