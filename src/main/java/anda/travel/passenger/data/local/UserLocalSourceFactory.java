/*
 * Builds a new UserLocalSource on every get(), passing the PreferenceHelper the provider returns
 * at that moment. Each call therefore yields a separate instance with its own in-memory state.
 */
package anda.travel.passenger.data.local;

import dagger.internal.Factory;

import anda.travel.utils.PreferenceHelper;

import javax.inject.Provider;

public final class UserLocalSourceFactory implements Factory<UserLocalSource> {
    private final Provider<PreferenceHelper> userCacheProvider;

    public UserLocalSourceFactory(Provider<PreferenceHelper> userCacheProvider) {
        // The assert runs only when Java assertions are enabled; otherwise a null provider shows
        // up at the first get().
        assert userCacheProvider != null;
        this.userCacheProvider = userCacheProvider;
    }

    @Override public UserLocalSource get() {
        return createUserLocalSource();
    }

    public UserLocalSource createUserLocalSource() {
        return new UserLocalSource(userCacheProvider.get());
    }

    public static Factory<UserLocalSource> newFactory(Provider<PreferenceHelper> userCacheProvider) {
        return new UserLocalSourceFactory(userCacheProvider);
    }
}
