/*
 * Fills WalletFragment's injected fields from two providers: injectMembers sets presenter and
 * preferenceHelper in one call, and the static helpers set a single field each.
 */
package anda.travel.passenger.module.wallet;

import anda.travel.utils.PreferenceHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WalletFragmentMembersInjector implements MembersInjector<WalletFragment> {
    private final Provider<WalletPresenter> presenterProvider;
    private final Provider<PreferenceHelper> preferenceHelperProvider;

    public WalletFragmentMembersInjector(
        Provider<WalletPresenter> presenterProvider,
        Provider<PreferenceHelper> preferenceHelperProvider) {
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
        assert preferenceHelperProvider != null;
        this.preferenceHelperProvider = preferenceHelperProvider;
    }

    public static MembersInjector<WalletFragment> create(
        Provider<WalletPresenter> presenterProvider,
        Provider<PreferenceHelper> preferenceHelperProvider) {
        return new WalletFragmentMembersInjector(presenterProvider, preferenceHelperProvider);
    }

    @Override
    public void injectMembers(WalletFragment instance) {
        // A null fragment fails fast with a clear message; the static helpers below have no such
        // check.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // get runs on every injection, so each injectMembers call takes whatever the provider
        // returns at that moment.
        instance.presenter = presenterProvider.get();
        instance.preferenceHelper = preferenceHelperProvider.get();
    }

    public static void injectPresenter(WalletFragment instance,
        Provider<WalletPresenter> presenterProvider) {
        instance.presenter = presenterProvider.get();
    }

    public static void injectPreferenceHelper(WalletFragment instance,
        Provider<PreferenceHelper> preferenceHelperProvider) {
        instance.preferenceHelper = preferenceHelperProvider.get();
    }
}
