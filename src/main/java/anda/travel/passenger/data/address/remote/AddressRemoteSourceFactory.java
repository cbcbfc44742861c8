/*
 * Builds AddressRemoteSource objects for Dagger: each get() call asks the stored FeedbackApi
 * provider for an api and wraps it in a new AddressRemoteSource.
 */
package anda.travel.passenger.data.address.remote;

import anda.travel.passenger.api.FeedbackApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AddressRemoteSourceFactory implements Factory<AddressRemoteSource> {
    private final Provider<FeedbackApi> apiProvider;

    public AddressRemoteSourceFactory(Provider<FeedbackApi> apiProvider) {
        // Java asserts run only when assertions are enabled, so otherwise a null provider is
        // stored here and fails later, at the first get().
        assert apiProvider != null;
        this.apiProvider = apiProvider;
    }

    @Override
    public AddressRemoteSource get() {
        return new AddressRemoteSource(apiProvider.get());
    }

    public static Factory<AddressRemoteSource> create(Provider<FeedbackApi> apiProvider) {
        return new AddressRemoteSourceFactory(apiProvider);
    }
}
