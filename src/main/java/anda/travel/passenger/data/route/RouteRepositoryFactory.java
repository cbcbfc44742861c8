/*
 * Dagger factory for RouteRepository that holds one provider for each constructor argument. Each
 * get() call asks the three providers and builds a new RouteRepository from their results, so this
 * factory never reuses an instance. The static create() is the entry point that wraps the three
 * providers.
 */
package anda.travel.passenger.data.route;

import anda.travel.passenger.data.location.LocationRepository;
import anda.travel.passenger.data.route.local.RouteLocalSource;
import anda.travel.passenger.data.route.remote.RouteRemoteSource;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RouteRepositoryFactory implements Factory<RouteRepository> {
    private final Provider<RouteLocalSource> localSourceProvider;
    private final Provider<RouteRemoteSource> remoteSourceProvider;
    private final Provider<LocationRepository> locationRepositoryProvider;

    public RouteRepositoryFactory(Provider<RouteLocalSource> localSourceProvider, Provider<RouteRemoteSource> remoteSourceProvider, Provider<LocationRepository> locationRepositoryProvider) {
        assert localSourceProvider != null;
        this.localSourceProvider = localSourceProvider;
        assert remoteSourceProvider != null;
        this.remoteSourceProvider = remoteSourceProvider;
        assert locationRepositoryProvider != null;
        this.locationRepositoryProvider = locationRepositoryProvider;
    }

    @Override
    public RouteRepository get() {
        // The providers are asked in argument order, local source first, then remote source, then
        // location repository. Any provider that builds objects therefore runs in that order on
        // every get() call.
        return new RouteRepository(localSourceProvider.get(), remoteSourceProvider.get(), locationRepositoryProvider.get());
    }

    public static Factory<RouteRepository> create(Provider<RouteLocalSource> localSourceProvider, Provider<RouteRemoteSource> remoteSourceProvider, Provider<LocationRepository> locationRepositoryProvider) {
        return new RouteRepositoryFactory(localSourceProvider, remoteSourceProvider, locationRepositoryProvider);
    }
}
