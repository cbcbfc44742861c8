/*
 * Injects members into a PassPresenter: it keeps a PreferenceHelper provider, and its a method
 * hands a non-null presenter and that provider to PresenterInjector.inject. A null presenter
 * throws NullPointerException instead.
 */
package anda.travel.passenger.module.passenger;

import anda.travel.passenger.common.PresenterInjector;
import anda.travel.utils.PreferenceHelper;

public final class PassengerMembersInjector implements a.e<PassPresenter> {

    private final javax.b.c<PreferenceHelper> preferenceHelperProvider;

    public PassengerMembersInjector(javax.b.c<PreferenceHelper> preferenceHelperProvider) {

        // The assert runs only when assertions are enabled. Otherwise a null provider is stored
        // without complaint and reaches PresenterInjector.inject later.
        assert preferenceHelperProvider != null;
        this.preferenceHelperProvider = preferenceHelperProvider;
    }

    public static a.e<PassPresenter> create(javax.b.c<PreferenceHelper> preferenceHelperProvider) {
        return new PassengerMembersInjector(preferenceHelperProvider);
    }

    @Override
    public void a(PassPresenter instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            PresenterInjector.injectPreferenceHelper(instance, preferenceHelperProvider);
        }

    }
}
