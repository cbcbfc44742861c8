/*
 * Sets LocationRepository's package-visible prefs field from a PreferenceHelper provider, and
 * LocationRepositoryFactory calls it right after construction.
 */
package anda.travel.passenger.data.location;

import anda.travel.utils.PreferenceHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LocationRepository_MembersInjector implements MembersInjector<LocationRepository> {
    private final Provider<PreferenceHelper> prefsProvider;

    public LocationRepository_MembersInjector(Provider<PreferenceHelper> prefsProvider) {
        assert prefsProvider != null;
        this.prefsProvider = prefsProvider;
    }

    public static MembersInjector<LocationRepository> create(Provider<PreferenceHelper> prefsProvider) {
        return new LocationRepository_MembersInjector(prefsProvider);
    }

    @Override
    public void injectMembers(LocationRepository instance) {
        // Rejects null with an explicit message before touching any field.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Calls the provider on each injection, so the provider's own scoping decides whether
        // instances share one PreferenceHelper.
        instance.prefs = prefsProvider.get();
    }
}
