/*
 * Builds a new MapPresenter on each get(). It pulls the view and three repositories from their
 * providers and calls the constructor. It then runs the members injector on the new object before
 * returning it. create is the static entry point that DaggerMapComponent uses.
 */
package anda.travel.passenger.module.map;

import anda.travel.passenger.data.account.AccountServiceImpl;
import anda.travel.passenger.data.address.AddressRepository;
import anda.travel.passenger.data.location.LocationRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class MapPresenter_Factory implements Factory<MapPresenter> {

    private final MembersInjector<MapPresenter> membersInjector;

    private final Provider<MapContract.View> viewProvider;

    private final Provider<AddressRepository> locationRepoProvider;

    private final Provider<AccountServiceImpl> userRepoProvider;

    private final Provider<LocationRepository> routeRepoProvider;

    public MapPresenter_Factory(
            MembersInjector<MapPresenter> membersInjector,
            Provider<MapContract.View> viewProvider,
            Provider<AddressRepository> locationRepoProvider,
            Provider<AccountServiceImpl> userRepoProvider,
            Provider<LocationRepository> routeRepoProvider) {
        // The asserts run only when assertions are enabled, so a null provider otherwise fails
        // later, at get().
        assert membersInjector != null;
        this.membersInjector = membersInjector;
        assert viewProvider != null;
        this.viewProvider = viewProvider;
        assert locationRepoProvider != null;
        this.locationRepoProvider = locationRepoProvider;
        assert userRepoProvider != null;
        this.userRepoProvider = userRepoProvider;
        assert routeRepoProvider != null;
        this.routeRepoProvider = routeRepoProvider;
    }

    @Override
    public MapPresenter get() {
        // MembersInjectors.injectMembers returns the instance it injected, so the caller receives
        // a presenter with both constructor and field dependencies in place.
        return MembersInjectors.injectMembers(
                membersInjector,
                new MapPresenter(
                        viewProvider.get(),
                        locationRepoProvider.get(),
                        userRepoProvider.get(),
                        routeRepoProvider.get()));
    }

    public static Factory<MapPresenter> create(
            MembersInjector<MapPresenter> membersInjector,
            Provider<MapContract.View> viewProvider,
            Provider<AddressRepository> locationRepoProvider,
            Provider<AccountServiceImpl> userRepoProvider,
            Provider<LocationRepository> routeRepoProvider) {
        return new MapPresenter_Factory(
                membersInjector, viewProvider, locationRepoProvider, userRepoProvider, routeRepoProvider);
    }
}
