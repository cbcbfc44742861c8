/*
 * Sets a MenuFragment's presenter, location params and preference helper, each from one get() call
 * on its provider. DaggerMenuComponent creates it with providers taken from MenuModule and the
 * AppComponent.
 */
package anda.travel.passenger.module.home.menu;

import anda.travel.passenger.data.params.UserLocationParams;
import anda.travel.utils.PreferenceHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MenuFragment_MembersInjector implements MembersInjector<MenuFragment> {
    private final Provider<MenuPresenter> presenterProvider;

    private final Provider<UserLocationParams> locationParamsProvider;

    private final Provider<PreferenceHelper> prefsProvider;

    public MenuFragment_MembersInjector(
            Provider<MenuPresenter> presenterProvider,
            Provider<UserLocationParams> locationParamsProvider,
            Provider<PreferenceHelper> prefsProvider) {
        // The null checks are asserts, active only with assertions on. Otherwise, a null provider
        // fails with NullPointerException at its first get().
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
        assert locationParamsProvider != null;
        this.locationParamsProvider = locationParamsProvider;
        assert prefsProvider != null;
        this.prefsProvider = prefsProvider;
    }

    public static MembersInjector<MenuFragment> create(
            Provider<MenuPresenter> presenterProvider,
            Provider<UserLocationParams> locationParamsProvider,
            Provider<PreferenceHelper> prefsProvider) {
        return new MenuFragment_MembersInjector(presenterProvider, locationParamsProvider, prefsProvider);
    }

    @Override
    public void injectMembers(MenuFragment instance) {
        // A null fragment fails with NullPointerException before any field is set; after that, all
        // three fields are set in one pass.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.presenter = presenterProvider.get();
        instance.locationParams = locationParamsProvider.get();
        instance.prefs = prefsProvider.get();
    }
}
