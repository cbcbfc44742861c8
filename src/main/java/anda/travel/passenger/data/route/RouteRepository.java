/*
 * Singleton-scoped repository that receives a local source, a remote source and the
 * LocationRepository through its injected constructor and keeps each in a final field. No methods
 * are defined on these fields.
 */
package anda.travel.passenger.data.route;

import anda.travel.passenger.data.location.LocationRepository;
import anda.travel.passenger.data.route.local.RouteLocalSource;
import anda.travel.passenger.data.route.remote.RouteRemoteSource;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * 路线
 */
@Singleton
public class RouteRepository {

    private final RouteLocalSource localSource;
    private final RouteRemoteSource remoteSource;
    private final LocationRepository locationRepository;

    @Inject
    public RouteRepository(RouteLocalSource localSource, RouteRemoteSource remoteSource, LocationRepository locationRepository) {
        this.localSource = localSource;
        this.remoteSource = remoteSource;
        this.locationRepository = locationRepository;
    }
}
