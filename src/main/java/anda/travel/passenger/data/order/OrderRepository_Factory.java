/*
 * Dagger factory for OrderRepository. Each get call reads a memory order source, a remote order
 * source and the account service from their providers and passes them to the constructor in that
 * order. Whether the same instances come back each time depends on how the providers are scoped,
 * since this factory adds no caching of its own.
 */
package anda.travel.passenger.data.order;

import anda.travel.passenger.data.account.AccountServiceImpl;
import anda.travel.passenger.data.order.memory.MemoryOrderRepository;
import anda.travel.passenger.data.order.remote.RemoteOrderRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OrderRepository_Factory implements Factory<OrderRepository> {
  private final Provider<MemoryOrderRepository> localSourceProvider;

  private final Provider<RemoteOrderRepository> remoteSourceProvider;

  private final Provider<AccountServiceImpl> loginManagerProvider;

  public OrderRepository_Factory(
      Provider<MemoryOrderRepository> localSourceProvider,
      Provider<RemoteOrderRepository> remoteSourceProvider,
      Provider<AccountServiceImpl> loginManagerProvider) {
    // Null checks on providers are assert statements and run only with assertions enabled.
    assert localSourceProvider != null;
    this.localSourceProvider = localSourceProvider;
    assert remoteSourceProvider != null;
    this.remoteSourceProvider = remoteSourceProvider;
    assert loginManagerProvider != null;
    this.loginManagerProvider = loginManagerProvider;
  }

  @Override
  public OrderRepository get() {
    // Argument order must match the constructor: memory source, remote source, then account
    // service.
    return new OrderRepository(
        localSourceProvider.get(), remoteSourceProvider.get(), loginManagerProvider.get());
  }

  public static Factory<OrderRepository> create(
      Provider<MemoryOrderRepository> localSourceProvider,
      Provider<RemoteOrderRepository> remoteSourceProvider,
      Provider<AccountServiceImpl> loginManagerProvider) {
    // Static entry point that wraps the three providers in a new factory.
    return new OrderRepository_Factory(
        localSourceProvider, remoteSourceProvider, loginManagerProvider);
  }
}
