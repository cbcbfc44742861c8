/*
 * Dagger Factory for AddressType: each get builds a new instance from the current local-source and
 * remote-source providers. The constructor and create only store the providers, so neither source
 * is created until get runs.
 */
package anda.travel.passenger.data.address;

import anda.travel.passenger.data.address.local.AddressLocalSource;
import anda.travel.passenger.data.address.remote.AddressRemoteSource;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AddressTypeFactory implements Factory<AddressType> {
    private final Provider<AddressLocalSource> localSourceProvider;
    private final Provider<AddressRemoteSource> remoteSourceProvider;

    public AddressTypeFactory(Provider<AddressLocalSource> localSourceProvider, Provider<AddressRemoteSource> remoteSourceProvider) {
        // assert checks only when assertions are enabled; otherwise a null provider is stored and
        // fails at get().
        assert localSourceProvider != null;
        this.localSourceProvider = localSourceProvider;
        assert remoteSourceProvider != null;
        this.remoteSourceProvider = remoteSourceProvider;
    }

    @Override
    public AddressType get() {
        // The order must match AddressType's constructor, local before remote; the two types
        // differ, so swapping them would not compile.
        return new AddressType(localSourceProvider.get(), remoteSourceProvider.get());
    }

    public static Factory<AddressType> create(Provider<AddressLocalSource> localSourceProvider, Provider<AddressRemoteSource> remoteSourceProvider) {
        return new AddressTypeFactory(localSourceProvider, remoteSourceProvider);
    }
}
