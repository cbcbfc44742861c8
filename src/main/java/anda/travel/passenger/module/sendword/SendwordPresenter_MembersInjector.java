/*
 * Completes a SendwordPresenter after construction by passing it, with the preference helper
 * provider, to PresenterInjector.injectPreferenceHelper.
 */
package anda.travel.passenger.module.sendword;

import anda.travel.passenger.common.PresenterInjector;
import anda.travel.utils.PreferenceHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SendwordPresenter_MembersInjector implements MembersInjector<SendwordPresenter> {
  private final Provider<PreferenceHelper> helperProvider;

  public SendwordPresenter_MembersInjector(Provider<PreferenceHelper> helperProvider) {
    assert helperProvider != null;
    this.helperProvider = helperProvider;
  }

  public static MembersInjector<SendwordPresenter> create(Provider<PreferenceHelper> helperProvider) {
    return new SendwordPresenter_MembersInjector(helperProvider);
  }

  @Override
  public void injectMembers(SendwordPresenter instance) {

    // A null instance throws at once instead of reaching PresenterInjector.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The provider itself is passed, not a value from it, so PresenterInjector decides when to
    // call get().
    PresenterInjector.injectPreferenceHelper(instance, helperProvider);
  }
}
