/*
 * Dagger members injector that fills RouteLocalSource's package-visible prefs field from a
 * PreferenceHelper provider. It works on an instance that already exists.
 */
package anda.travel.passenger.data.route.local;

import anda.travel.utils.PreferenceHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RouteLocalSource_MembersInjector implements MembersInjector<RouteLocalSource> {
    private final Provider<PreferenceHelper> prefsProvider;

    public RouteLocalSource_MembersInjector(Provider<PreferenceHelper> prefsProvider) {
        assert prefsProvider != null;
        this.prefsProvider = prefsProvider;
    }

    public static MembersInjector<RouteLocalSource> create(Provider<PreferenceHelper> prefsProvider) {
        return new RouteLocalSource_MembersInjector(prefsProvider);
    }

    @Override
    public void injectMembers(RouteLocalSource instance) {
        // A null target is rejected with a NullPointerException before the provider is asked for
        // anything.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.prefs = prefsProvider.get();
    }
}
