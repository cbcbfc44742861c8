/*
 * Singleton-scoped holder of a FeedbackApi received through its injected constructor and kept in a
 * final field.
 */
package anda.travel.passenger.data.route.remote;

import anda.travel.passenger.api.FeedbackApi;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * 路线的远程数据
 */
@Singleton
public class RouteRemoteSource {

    private final FeedbackApi api;

    @Inject
    public RouteRemoteSource(FeedbackApi api) {
        this.api = api;
    }
}
