/*
 * Fills a MapFragment's presenter, locationRepository and storage fields from three providers.
 * injectMembers sets all three at once, and the static helpers set one each. Each field is set
 * from a provider.get() call made at injection time.
 */
package anda.travel.passenger.module.map;

import anda.travel.passenger.data.location.LocationRepository;
import anda.travel.utils.PreferenceHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MapFragment_MembersInjector
        implements MembersInjector<MapFragment> {

    private final Provider<MapPresenter> presenterProvider;

    private final Provider<LocationRepository> routeRepoProvider;

    private final Provider<PreferenceHelper> settingsProvider;

    /**
     * The asserts check for null providers only when assertions are enabled; otherwise a null
     * provider fails later, in injectMembers.
     */
    public MapFragment_MembersInjector(
            Provider<MapPresenter> presenterProvider,
            Provider<LocationRepository> routeRepoProvider,
            Provider<PreferenceHelper> settingsProvider) {
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
        assert routeRepoProvider != null;
        this.routeRepoProvider = routeRepoProvider;
        assert settingsProvider != null;
        this.settingsProvider = settingsProvider;
    }

    public static MembersInjector<MapFragment> create(
            Provider<MapPresenter> presenterProvider,
            Provider<LocationRepository> routeRepoProvider,
            Provider<PreferenceHelper> settingsProvider) {
        return new MapFragment_MembersInjector(
                presenterProvider, routeRepoProvider, settingsProvider);
    }

    @Override
    public void injectMembers(MapFragment instance) {
        // Null is rejected explicitly, so the failure names its cause instead of appearing as a
        // bare field-write NullPointerException.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // When wired through MapPresenter_Factory, this builds a new presenter that already has
        // its preference helper injected.
        instance.presenter = presenterProvider.get();
        instance.locationRepository = routeRepoProvider.get();
        instance.storage = settingsProvider.get();
    }

    /**
     * Unlike injectMembers, the static helpers do not check instance for null.
     */
    public static void injectPresenter(
            MapFragment instance, Provider<MapPresenter> presenterProvider) {
        instance.presenter = presenterProvider.get();
    }

    public static void injectRouteRepo(
            MapFragment instance, Provider<LocationRepository> routeRepoProvider) {
        instance.locationRepository = routeRepoProvider.get();
    }

    public static void injectSettings(
            MapFragment instance, Provider<PreferenceHelper> settingsProvider) {
        instance.storage = settingsProvider.get();
    }
}
