/*
 * Sets SysConfigManager's prefs field from a provider. Until this runs, SysConfigManager.getConfig
 * cannot read the saved copy and returns an empty config.
 */
package anda.travel.passenger.core;

import anda.travel.utils.PreferenceHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SysConfigInjector implements MembersInjector<SysConfigManager> {
    private final Provider<PreferenceHelper> prefsProvider;

    public SysConfigInjector(Provider<PreferenceHelper> prefsProvider) {
        assert prefsProvider != null;
        this.prefsProvider = prefsProvider;
    }

    public static MembersInjector<SysConfigManager> create(Provider<PreferenceHelper> prefsProvider) {
        return new SysConfigInjector(prefsProvider);
    }

    @Override
    public void injectMembers(SysConfigManager instance) {
        // A null target throws NullPointerException before the provider is used.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // The field is written directly, which is why prefs has no access modifier and this class
        // shares SysConfigManager's package.
        instance.prefs = prefsProvider.get();
    }
}
