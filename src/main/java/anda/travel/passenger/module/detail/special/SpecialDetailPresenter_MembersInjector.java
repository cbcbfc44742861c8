/*
 * Sets the PreferenceHelper on a SpecialDetailPresenter from a provider, handing the work to
 * PresenterInjector.injectPreferenceHelper.
 */
package anda.travel.passenger.module.detail.special;

import anda.travel.passenger.common.PresenterInjector;
import anda.travel.utils.PreferenceHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SpecialDetailPresenter_MembersInjector implements MembersInjector<SpecialDetailPresenter> {
  private final Provider<PreferenceHelper> helperProvider;

  public SpecialDetailPresenter_MembersInjector(Provider<PreferenceHelper> helperProvider) {
    // This is an assert, which runs only with assertions enabled; otherwise a null provider is
    // stored as is.
    assert helperProvider != null;
    this.helperProvider = helperProvider;
  }

  public static MembersInjector<SpecialDetailPresenter> create(Provider<PreferenceHelper> helperProvider) {
    return new SpecialDetailPresenter_MembersInjector(helperProvider);
  }

  @Override
  public void injectMembers(SpecialDetailPresenter instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Only the preference helper is injected, and the provider itself is passed on, not its value.
    PresenterInjector.injectPreferenceHelper(instance, helperProvider);
  }
}
