/*
 * Dagger Factory that makes a new AddressRepository on each get, passing it the LocationRepository
 * returned by its provider.
 */
package anda.travel.passenger.data.address;

import anda.travel.passenger.data.location.LocationRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AddressRepository_Factory implements Factory<AddressRepository> {
    private final Provider<LocationRepository> locationRepositoryProvider;

    public AddressRepository_Factory(Provider<LocationRepository> locationRepositoryProvider) {
        // assert checks only when assertions are enabled; otherwise a null provider fails later,
        // at get().
        assert locationRepositoryProvider != null;
        this.locationRepositoryProvider = locationRepositoryProvider;
    }

    @Override
    public AddressRepository get() {
        // Nothing is cached here, so sharing one repository depends on the scoping applied around
        // this factory.
        return new AddressRepository(locationRepositoryProvider.get());
    }

    public static Factory<AddressRepository> create(Provider<LocationRepository> locationRepositoryProvider) {
        return new AddressRepository_Factory(locationRepositoryProvider);
    }
}
