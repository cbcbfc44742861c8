/*
 * Dagger factory for RouteLocalSource that combines constructor injection with member injection.
 * get() first constructs the source from the PreferenceHelper provider, then passes it through the
 * members injector before returning it.
 */
package anda.travel.passenger.data.route.local;

import anda.travel.utils.PreferenceHelper;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class RouteLocalSourceFactory implements Factory<RouteLocalSource> {
    private final MembersInjector<RouteLocalSource> membersInjector;
    private final Provider<PreferenceHelper> preferenceHelperProvider;

    public RouteLocalSourceFactory(MembersInjector<RouteLocalSource> membersInjector, Provider<PreferenceHelper> preferenceHelperProvider) {
        assert membersInjector != null;
        this.membersInjector = membersInjector;
        assert preferenceHelperProvider != null;
        this.preferenceHelperProvider = preferenceHelperProvider;
    }

    @Override
    public RouteLocalSource get() {
        // Construction comes first and member injection second. The @Inject field therefore ends
        // up holding the value from the member injector's provider, which replaces the one given
        // to the constructor.
        return MembersInjectors.injectMembers(membersInjector, new RouteLocalSource(preferenceHelperProvider.get()));
    }

    public static Factory<RouteLocalSource> create(MembersInjector<RouteLocalSource> membersInjector, Provider<PreferenceHelper> preferenceHelperProvider) {
        return new RouteLocalSourceFactory(membersInjector, preferenceHelperProvider);
    }
}
