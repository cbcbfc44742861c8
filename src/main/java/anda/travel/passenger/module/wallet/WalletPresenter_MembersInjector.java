/*
 * Sets the preference helper on a WalletPresenter once it has been built. create wraps a provider
 * in a new injector, and injectMembers hands the presenter and that provider to
 * PresenterInjector.injectPreferenceHelper.
 */
package anda.travel.passenger.module.wallet;

import anda.travel.passenger.common.PresenterInjector;
import anda.travel.utils.PreferenceHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WalletPresenter_MembersInjector implements MembersInjector<WalletPresenter> {
    private final Provider<PreferenceHelper> preferenceHelperProvider;

    public WalletPresenter_MembersInjector(Provider<PreferenceHelper> preferenceHelperProvider) {
        // The assert only runs when JVM assertions are enabled; otherwise a null provider is
        // stored as given.
        assert preferenceHelperProvider != null;
        this.preferenceHelperProvider = preferenceHelperProvider;
    }

    public static MembersInjector<WalletPresenter> create(Provider<PreferenceHelper> preferenceHelperProvider) {
        return new WalletPresenter_MembersInjector(preferenceHelperProvider);
    }

    @Override
    public void injectMembers(WalletPresenter instance) {
        // A null presenter fails at once with a NullPointerException and never reaches the helper.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        PresenterInjector.injectPreferenceHelper(instance, preferenceHelperProvider);
    }
}
