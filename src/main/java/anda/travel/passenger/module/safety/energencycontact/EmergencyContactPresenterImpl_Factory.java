package anda.travel.passenger.module.safety.energencycontact;

import a.a.e;
import a.a.i;

import anda.travel.passenger.data.account.AccountServiceImpl;
import anda.travel.passenger.module.safety.energencycontact.EmergencyContactContract.EmergencyContactView;

import javax.b.c;

@SuppressWarnings("all")
public final class EmergencyContactPresenterImpl_Factory
    implements e<EmergencyContactPresenterImpl> {
  private final a.e<EmergencyContactPresenterImpl> membersInjector;

  private final c<EmergencyContactView> emergencyContactViewProvider;

  private final c<AccountServiceImpl> managerImplProvider;

  public EmergencyContactPresenterImpl_Factory(
      a.e<EmergencyContactPresenterImpl> membersInjector,
      c<EmergencyContactView> emergencyContactViewProvider,
      c<AccountServiceImpl> managerImplProvider) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert emergencyContactViewProvider != null;
    this.emergencyContactViewProvider = emergencyContactViewProvider;
    assert managerImplProvider != null;
    this.managerImplProvider = managerImplProvider;
  }

  @Override
  public EmergencyContactPresenterImpl get() {
    return i.a(
        membersInjector,
        new EmergencyContactPresenterImpl(
            emergencyContactViewProvider.get(), managerImplProvider.get()));
  }

  public static e<EmergencyContactPresenterImpl> create(
      a.e<EmergencyContactPresenterImpl> membersInjector,
      c<EmergencyContactView> emergencyContactViewProvider,
      c<AccountServiceImpl> managerImplProvider) {
    return new EmergencyContactPresenterImpl_Factory(
        membersInjector, emergencyContactViewProvider, managerImplProvider);
  }
}
