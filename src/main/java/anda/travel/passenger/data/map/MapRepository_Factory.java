/*
 * Dagger factory that builds a MapRepository from a provider of LocationRepository. Each get()
 * call asks the provider for a LocationRepository and constructs a new MapRepository, since the
 * factory keeps no instance of its own. The static create() wraps a provider in this factory.
 */
package anda.travel.passenger.data.map;

import anda.travel.passenger.data.location.LocationRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MapRepository_Factory implements Factory<MapRepository> {
  private final Provider<LocationRepository> locationRepositoryProvider;

  public MapRepository_Factory(Provider<LocationRepository> locationRepositoryProvider) {
    assert locationRepositoryProvider != null;
    this.locationRepositoryProvider = locationRepositoryProvider;
  }

  @Override
  public MapRepository get() {
    return new MapRepository(locationRepositoryProvider.get());
  }

  public static Factory<MapRepository> create(Provider<LocationRepository> locationRepositoryProvider) {
    return new MapRepository_Factory(locationRepositoryProvider);
  }
}
