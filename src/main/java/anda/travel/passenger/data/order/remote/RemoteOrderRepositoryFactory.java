/*
 * Dagger factory that keeps one Provider for each RemoteOrderRepository constructor dependency and
 * builds a new repository on every get. The static create method wraps the six providers in a
 * factory. build asks each provider for an instance, in constructor order, at the moment it is
 * called, so the repository receives whatever each provider yields then. The factory itself caches
 * nothing, so any sharing of one instance has to come from whoever wraps or calls it.
 */
package anda.travel.passenger.data.order.remote;

import dagger.internal.Factory;

import anda.travel.passenger.api.OrderApiService;
import anda.travel.passenger.api.OrderTripApi;
import anda.travel.passenger.api.PassengerApi;
import anda.travel.passenger.core.BusinessManager;
import anda.travel.passenger.data.params.UserLocationParams;
import anda.travel.utils.PreferenceHelper;

import javax.inject.Provider;

public final class RemoteOrderRepositoryFactory implements Factory<RemoteOrderRepository> {
    private final Provider<OrderApiService> apiProvider;
    private final Provider<PassengerApi> payApiProvider;
    private final Provider<OrderTripApi> tripApiProvider;
    private final Provider<BusinessManager> businessManagerProvider;
    private final Provider<UserLocationParams> userLocationProvider;
    private final Provider<PreferenceHelper> prefsProvider;

    public RemoteOrderRepositoryFactory(Provider<OrderApiService> apiProvider,
            Provider<PassengerApi> payApiProvider,
            Provider<OrderTripApi> tripApiProvider,
            Provider<BusinessManager> businessManagerProvider,
            Provider<UserLocationParams> userLocationProvider,
            Provider<PreferenceHelper> prefsProvider) {

        // These assert checks run only when the JVM has assertions enabled. With assertions off, a
        // null provider is accepted here and fails later in build with a NullPointerException.
        assert apiProvider != null;
        this.apiProvider = apiProvider;
        assert payApiProvider != null;
        this.payApiProvider = payApiProvider;
        assert tripApiProvider != null;
        this.tripApiProvider = tripApiProvider;
        assert businessManagerProvider != null;
        this.businessManagerProvider = businessManagerProvider;
        assert userLocationProvider != null;
        this.userLocationProvider = userLocationProvider;
        assert prefsProvider != null;
        this.prefsProvider = prefsProvider;

    }

    @Override
    public RemoteOrderRepository get() {
        return build();
    }

    public RemoteOrderRepository build() {
        // The argument order must match the constructor: order API, pay API, trip API, business
        // manager, location params, then preferences. Swapping two of them with compatible types
        // would compile but wire the wrong dependency.
        return new RemoteOrderRepository(apiProvider.get(),payApiProvider.get() ,tripApiProvider.get(), businessManagerProvider.get(), userLocationProvider.get(), prefsProvider.get());
    }



    /**
     * Static entry point that returns a new factory for the six providers. It performs the same
     * null assertions through the constructor.
     */
    public static Factory<RemoteOrderRepository> create(Provider<OrderApiService> apiProvider,
                                                  Provider<PassengerApi> payApiProvider,
                                                  Provider<OrderTripApi> tripApiProvider,
                                                  Provider<BusinessManager> businessManagerProvider,
                                                  Provider<UserLocationParams> userLocationProvider,
                                                  Provider<PreferenceHelper> prefsProvider) {
        return new RemoteOrderRepositoryFactory(apiProvider, payApiProvider,tripApiProvider, businessManagerProvider, userLocationProvider, prefsProvider);
    }

}
