/*
 * Completes a constructed LoginPresenter by handing it and the PreferenceHelper provider to
 * PresenterInjector.injectPreferenceHelper.
 */
package anda.travel.passenger.module.login;

import anda.travel.passenger.common.PresenterInjector;
import anda.travel.utils.PreferenceHelper;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class LoginPresenter_MembersInjector implements MembersInjector<LoginPresenter> {
  /**
   * Supplies PreferenceHelper, the only dependency this injector passes on.
   */
  private final Provider<PreferenceHelper> schedulerProvider;

  public LoginPresenter_MembersInjector(Provider<PreferenceHelper> schedulerProvider) {
    assert schedulerProvider != null;
    this.schedulerProvider = schedulerProvider;
  }

  public static MembersInjector<LoginPresenter> create(Provider<PreferenceHelper> schedulerProvider) {
    return new LoginPresenter_MembersInjector(schedulerProvider);
  }

  @Override
  public void injectMembers(LoginPresenter instance) {
    // A null presenter is rejected with NullPointerException before the provider is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    PresenterInjector.injectPreferenceHelper(instance, schedulerProvider);
  }
}
