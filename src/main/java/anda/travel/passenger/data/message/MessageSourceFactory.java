/*
 * Dagger factory for MessageSource that keeps one provider per constructor argument. Each get()
 * call asks both providers, the API first and then the location params, and builds a new
 * MessageSource.
 */
package anda.travel.passenger.data.message;

import anda.travel.passenger.api.MessageApi;
import anda.travel.passenger.data.params.UserLocationParams;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MessageSourceFactory implements Factory<MessageSource> {
    private final Provider<MessageApi> apiProvider;
    private final Provider<UserLocationParams> locationParamsProvider;

    public MessageSourceFactory(Provider<MessageApi> apiProvider, Provider<UserLocationParams> locationParamsProvider) {
        // The assert statements check only when Java assertions are enabled at run time; otherwise
        // a null provider shows up later as a NullPointerException inside get().
        assert apiProvider != null;
        this.apiProvider = apiProvider;
        assert locationParamsProvider != null;
        this.locationParamsProvider = locationParamsProvider;
    }

    @Override
    public MessageSource get() {
        return new MessageSource(apiProvider.get(), locationParamsProvider.get());
    }

    public static Factory<MessageSource> create(Provider<MessageApi> apiProvider, Provider<UserLocationParams> locationParamsProvider) {
        return new MessageSourceFactory(apiProvider, locationParamsProvider);
    }
}
