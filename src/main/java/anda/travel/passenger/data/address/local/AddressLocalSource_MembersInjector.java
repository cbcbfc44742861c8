/*
 * Fills AddressLocalSource's prefs field from its provider; it is the kind of MembersInjector that
 * AddressLocalSourceFactory runs on each new instance.
 */
package anda.travel.passenger.data.address.local;

import anda.travel.utils.PreferenceHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AddressLocalSource_MembersInjector implements MembersInjector<AddressLocalSource> {
    private final Provider<PreferenceHelper> prefsProvider;

    public AddressLocalSource_MembersInjector(Provider<PreferenceHelper> prefsProvider) {
        assert prefsProvider != null;
        this.prefsProvider = prefsProvider;
    }

    public static MembersInjector<AddressLocalSource> create(Provider<PreferenceHelper> prefsProvider) {
        return new AddressLocalSource_MembersInjector(prefsProvider);
    }

    @Override
    public void injectMembers(AddressLocalSource instance) {
        // A null target throws NullPointerException before the provider is touched.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // The field is written directly, so prefs must stay non-private and in this package.
        instance.prefs = prefsProvider.get();
    }
}
