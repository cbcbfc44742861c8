package anda.travel.passenger.module.safety.energencycontact;

import javax.b.c;

@SuppressWarnings("all")
public final class EmergencyContactFragmentMembersInjector implements a.e<EmergencyContactFragment> {
  private final c<EmergencyContactPresenterImpl> presenterProvider;

  public EmergencyContactFragmentMembersInjector(
      c<EmergencyContactPresenterImpl> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static a.e<EmergencyContactFragment> create(
      c<EmergencyContactPresenterImpl> presenterProvider) {
    return new EmergencyContactFragmentMembersInjector(presenterProvider);
  }

  @Override
  public void a(EmergencyContactFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }

  public static void injectPresenter(
      EmergencyContactFragment instance, c<EmergencyContactPresenterImpl> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }
}
