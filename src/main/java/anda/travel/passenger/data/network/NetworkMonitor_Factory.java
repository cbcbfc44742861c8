/*
 * Dagger factory that builds a NetworkMonitor from a Context provider.
 */
package anda.travel.passenger.data.network;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NetworkMonitor_Factory implements Factory<NetworkMonitor> {
  private final Provider<Context> contextProvider;

  public NetworkMonitor_Factory(Provider<Context> contextProvider) {
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public NetworkMonitor get() {
    // Each get call makes a new monitor, and each new monitor registers its own broadcast
    // receiver.
    return new NetworkMonitor(contextProvider.get());
  }

  public static Factory<NetworkMonitor> create(Provider<Context> contextProvider) {
    return new NetworkMonitor_Factory(contextProvider);
  }
}
