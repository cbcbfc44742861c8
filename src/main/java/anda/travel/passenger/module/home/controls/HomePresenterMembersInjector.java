package anda.travel.passenger.module.home.controls;

import anda.travel.passenger.common.PresenterInjector;
import anda.travel.utils.PreferenceHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HomePresenterMembersInjector implements MembersInjector<HomePresenter> {
  private final Provider<PreferenceHelper> prefsProvider;

  public HomePresenterMembersInjector(Provider<PreferenceHelper> prefsProvider) {
    assert prefsProvider != null;
    this.prefsProvider = prefsProvider;
  }

  public static MembersInjector<HomePresenter> create(
      Provider<PreferenceHelper> prefsProvider) {
    return new HomePresenterMembersInjector(prefsProvider);
  }

  @Override
  public void injectMembers(HomePresenter instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    PresenterInjector.injectPreferenceHelper(
        instance, prefsProvider);
    instance.preferences = prefsProvider.get();
  }

  public static void injectPrefs(
      HomePresenter instance, Provider<PreferenceHelper> prefsProvider) {
    instance.preferences = prefsProvider.get();
  }
}
