/*
 * Singleton-scoped holder of a PreferenceHelper that is set both by its injected constructor and,
 * through the @Inject field, by member injection.
 */
package anda.travel.passenger.data.route.local;

import anda.travel.utils.PreferenceHelper;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * 路线的本地数据
 */
@Singleton
public class RouteLocalSource {

    @Inject
    PreferenceHelper prefs;

    @Inject
    public RouteLocalSource(PreferenceHelper prefs) {
        this.prefs = prefs;
    }
}
