package anda.travel.passenger.module.safety.energencycontact;

import anda.travel.passenger.common.PresenterInjector;
import anda.travel.utils.PreferenceHelper;

import javax.b.c;

@SuppressWarnings("all")
public final class EmergencyContactPresenterImpl_MembersInjector
    implements a.e<EmergencyContactPresenterImpl> {
  private final c<PreferenceHelper> appUtilsProvider;

  public EmergencyContactPresenterImpl_MembersInjector(c<PreferenceHelper> appUtilsProvider) {
    assert appUtilsProvider != null;
    this.appUtilsProvider = appUtilsProvider;
  }

  public static a.e<EmergencyContactPresenterImpl> create(
      c<PreferenceHelper> appUtilsProvider) {
    return new EmergencyContactPresenterImpl_MembersInjector(appUtilsProvider);
  }

  @Override
  public void a(EmergencyContactPresenterImpl instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    PresenterInjector.injectPreferenceHelper(instance, appUtilsProvider);
  }
}
