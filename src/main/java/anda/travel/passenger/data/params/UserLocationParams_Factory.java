/*
 * Dagger factory for UserLocationParams. Each get() call takes a PreferenceHelper from the stored
 * provider and constructs a new UserLocationParams, because this factory does no caching. The
 * static create() wraps a provider in it.
 */
package anda.travel.passenger.data.params;

import anda.travel.utils.PreferenceHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UserLocationParams_Factory implements Factory<UserLocationParams> {
    private final Provider<PreferenceHelper> prefsProvider;

    public UserLocationParams_Factory(Provider<PreferenceHelper> prefsProvider) {
        assert prefsProvider != null;
        this.prefsProvider = prefsProvider;
    }

    @Override
    public UserLocationParams get() {
        return new UserLocationParams(prefsProvider.get());
    }

    public static Factory<UserLocationParams> create(Provider<PreferenceHelper> prefsProvider) {
        return new UserLocationParams_Factory(prefsProvider);
    }
}
