/*
 * Creates BusinessRepository objects for Dagger. The constructor stores providers for Context,
 * RouteRepository and OrderRepository. Each get() takes one value from each provider, in that
 * order, and passes them to the repository's constructor. create() is a static shortcut that
 * returns a new factory.
 */
package anda.travel.passenger.data.business;

import anda.travel.passenger.data.order.OrderRepository;
import anda.travel.passenger.data.route.RouteRepository;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BusinessRepositoryFactory implements Factory<BusinessRepository> {
    private final Provider<Context> contextProvider;
    private final Provider<RouteRepository> routeRepositoryProvider;
    private final Provider<OrderRepository> orderRepositoryProvider;

    public BusinessRepositoryFactory(Provider<Context> contextProvider, Provider<RouteRepository> routeRepositoryProvider, Provider<OrderRepository> orderRepositoryProvider) {
        // These asserts run only when assertions are enabled. Without them, a null provider is
        // stored and fails at the first get().
        assert contextProvider != null;
        this.contextProvider = contextProvider;
        assert routeRepositoryProvider != null;
        this.routeRepositoryProvider = routeRepositoryProvider;
        assert orderRepositoryProvider != null;
        this.orderRepositoryProvider = orderRepositoryProvider;
    }

    @Override
    public BusinessRepository get() {
        // The factory keeps no instance of its own, so each get() call constructs a new
        // repository.
        return new BusinessRepository(contextProvider.get(), routeRepositoryProvider.get(), orderRepositoryProvider.get());
    }

    public static Factory<BusinessRepository> create(Provider<Context> contextProvider, Provider<RouteRepository> routeRepositoryProvider, Provider<OrderRepository> orderRepositoryProvider) {
        return new BusinessRepositoryFactory(contextProvider, routeRepositoryProvider, orderRepositoryProvider);
    }
}
