/*
 * Fills SocketService's three injected fields from providers. create or the constructor stores one
 * provider per field, and each injectMembers call pulls a value from every provider and assigns it
 * to the matching field of the given service.
 */
package anda.travel.passenger.service.socket;

import anda.travel.passenger.data.account.AccountServiceImpl;
import anda.travel.passenger.data.order.OrderRepository;
import anda.travel.utils.PreferenceHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SocketService_MembersInjector implements MembersInjector<SocketService> {
    private final Provider<AccountServiceImpl> accountServiceProvider;
    private final Provider<OrderRepository> orderRepositoryProvider;
    private final Provider<PreferenceHelper> prefsProvider;

    public SocketService_MembersInjector(Provider<AccountServiceImpl> accountServiceProvider, Provider<OrderRepository> orderRepositoryProvider, Provider<PreferenceHelper> prefsProvider) {
        // These asserts run only when JVM assertions are enabled. Without them, a null provider
        // shows up later as a NullPointerException in injectMembers.
        assert accountServiceProvider != null;
        this.accountServiceProvider = accountServiceProvider;
        assert orderRepositoryProvider != null;
        this.orderRepositoryProvider = orderRepositoryProvider;
        assert prefsProvider != null;
        this.prefsProvider = prefsProvider;
    }

    public static MembersInjector<SocketService> create(Provider<AccountServiceImpl> accountServiceProvider, Provider<OrderRepository> orderRepositoryProvider, Provider<PreferenceHelper> prefsProvider) {
        return new SocketService_MembersInjector(accountServiceProvider, orderRepositoryProvider, prefsProvider);
    }

    @Override
    public void injectMembers(SocketService instance) {
        // A null target is rejected before any provider is touched.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // get() is called on every injection, so whether two services share an instance depends on
        // each provider, not on this class.
        instance.accountService = accountServiceProvider.get();
        instance.orderRepository = orderRepositoryProvider.get();
        instance.prefs = prefsProvider.get();
    }
}
