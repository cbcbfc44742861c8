/*
 * Dagger factory for RouteRemoteSource. Each get() call pulls a FeedbackApi from the stored
 * provider and constructs a new RouteRemoteSource. The static create() wraps a provider in this
 * factory.
 */
package anda.travel.passenger.data.route.remote;

import anda.travel.passenger.api.FeedbackApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RouteRemoteSourceFactory implements Factory<RouteRemoteSource> {
    private final Provider<FeedbackApi> apiProvider;

    public RouteRemoteSourceFactory(Provider<FeedbackApi> apiProvider) {
        assert apiProvider != null;
        this.apiProvider = apiProvider;
    }

    @Override
    public RouteRemoteSource get() {
        return new RouteRemoteSource(apiProvider.get());
    }

    public static Factory<RouteRemoteSource> create(Provider<FeedbackApi> apiProvider) {
        return new RouteRemoteSourceFactory(apiProvider);
    }
}
