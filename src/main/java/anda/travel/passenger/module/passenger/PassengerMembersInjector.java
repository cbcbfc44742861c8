/*
 * Injects members into a PassPresenter: it keeps a PreferenceHelper provider, and its injectMembers method
 * hands a non-null presenter and that provider to PresenterInjector.injectPreferenceHelper. A null presenter
 * throws NullPointerException instead.
 */
package anda.travel.passenger.module.passenger;

import anda.travel.passenger.common.PresenterInjector;
import anda.travel.utils.PreferenceHelper;

public final class PassengerMembersInjector implements dagger.MembersInjector<PassPresenter> {

    private final javax.inject.Provider<PreferenceHelper> preferenceHelperProvider;

    public PassengerMembersInjector(javax.inject.Provider<PreferenceHelper> preferenceHelperProvider) {

        // The assert runs only when assertions are enabled. Otherwise a null provider is stored
        // without complaint and reaches PresenterInjector.injectPreferenceHelper later.
        assert preferenceHelperProvider != null;
        this.preferenceHelperProvider = preferenceHelperProvider;
    }

    public static dagger.MembersInjector<PassPresenter> create(javax.inject.Provider<PreferenceHelper> preferenceHelperProvider) {
        return new PassengerMembersInjector(preferenceHelperProvider);
    }

    @Override
    public void injectMembers(PassPresenter instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            PresenterInjector.injectPreferenceHelper(instance, preferenceHelperProvider);
        }

    }
}
