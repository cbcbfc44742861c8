/*
 * Sets UserManager's prefs field from a provider on each injectMembers call. The constructor's
 * assert runs only when assertions are enabled, and a null target throws NullPointerException.
 */
package anda.travel.passenger.util.user;

import anda.travel.utils.PreferenceHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UserManager_MembersInjector implements MembersInjector<UserManager> {
    private final Provider<PreferenceHelper> prefsProvider;

    public UserManager_MembersInjector(Provider<PreferenceHelper> prefsProvider) {
        assert prefsProvider != null;
        this.prefsProvider = prefsProvider;
    }

    public static MembersInjector<UserManager> create(Provider<PreferenceHelper> prefsProvider) {
        return new UserManager_MembersInjector(prefsProvider);
    }

    @Override
    public void injectMembers(UserManager instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.prefs = prefsProvider.get();
    }
}
