/*
 * Builds LocationRepository instances for Dagger: each get() constructs one from the Context
 * provider and then runs the members injector on it, so prefs is set before the instance is
 * returned.
 */
package anda.travel.passenger.data.location;

import android.content.Context;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class LocationRepositoryFactory implements Factory<LocationRepository> {
    private final MembersInjector<LocationRepository> membersInjector;
    private final Provider<Context> contextProvider;

    public LocationRepositoryFactory(MembersInjector<LocationRepository> membersInjector, Provider<Context> contextProvider) {
        // These are plain asserts, so the null checks run only when assertions are enabled.
        assert membersInjector != null;
        this.membersInjector = membersInjector;
        assert contextProvider != null;
        this.contextProvider = contextProvider;
    }

    @Override
    public LocationRepository get() {
        // The constructor runs first and field injection second; injectMembers returns the same
        // instance it filled.
        return MembersInjectors.injectMembers(membersInjector, new LocationRepository(contextProvider.get()));
    }

    public static Factory<LocationRepository> create(MembersInjector<LocationRepository> membersInjector, Provider<Context> contextProvider) {
        return new LocationRepositoryFactory(membersInjector, contextProvider);
    }
}
