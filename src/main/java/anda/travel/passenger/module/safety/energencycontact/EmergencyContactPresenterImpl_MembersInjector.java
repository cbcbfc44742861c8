/*
 * Sets the preference helper on an EmergencyContactPresenterImpl after it is built, handing the
 * write to PresenterInjector.injectPreferenceHelper together with the held provider. A null
 * instance is rejected with a NullPointerException before any write happens.
 */
package anda.travel.passenger.module.safety.energencycontact;

import anda.travel.passenger.common.PresenterInjector;
import anda.travel.utils.PreferenceHelper;

import javax.inject.Provider;

@SuppressWarnings("all")
public final class EmergencyContactPresenterImpl_MembersInjector
    implements dagger.MembersInjector<EmergencyContactPresenterImpl> {
  private final Provider<PreferenceHelper> appUtilsProvider;

  public EmergencyContactPresenterImpl_MembersInjector(Provider<PreferenceHelper> appUtilsProvider) {
    // Java assertions run only when enabled, so a null provider may pass here and fail only when
    // it is used.
    assert appUtilsProvider != null;
    this.appUtilsProvider = appUtilsProvider;
  }

  public static dagger.MembersInjector<EmergencyContactPresenterImpl> create(
      Provider<PreferenceHelper> appUtilsProvider) {
    return new EmergencyContactPresenterImpl_MembersInjector(appUtilsProvider);
  }

  @Override
  public void injectMembers(EmergencyContactPresenterImpl instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The provider itself is passed on, so PresenterInjector decides when get() is called.
    PresenterInjector.injectPreferenceHelper(instance, appUtilsProvider);
  }
}
