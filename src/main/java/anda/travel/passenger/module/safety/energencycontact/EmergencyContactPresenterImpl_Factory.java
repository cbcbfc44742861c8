/*
 * Builds a new EmergencyContactPresenterImpl on each get() from the view and account service
 * providers, then runs the members injector on it before returning it. Constructor arguments and
 * injected fields are therefore filled in two steps. Nothing is cached here, so each call yields a
 * separate presenter unless an outer scope keeps one.
 */
package anda.travel.passenger.module.safety.energencycontact;

import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import anda.travel.passenger.data.account.AccountServiceImpl;
import anda.travel.passenger.module.safety.energencycontact.EmergencyContactContract.EmergencyContactView;

import javax.inject.Provider;

@SuppressWarnings("all")
public final class EmergencyContactPresenterImpl_Factory
    implements Factory<EmergencyContactPresenterImpl> {
  /**
   * Applied after the constructor runs, to set fields that the constructor does not take.
   */
  private final dagger.MembersInjector<EmergencyContactPresenterImpl> membersInjector;

  private final Provider<EmergencyContactView> emergencyContactViewProvider;

  private final Provider<AccountServiceImpl> managerImplProvider;

  public EmergencyContactPresenterImpl_Factory(
      dagger.MembersInjector<EmergencyContactPresenterImpl> membersInjector,
      Provider<EmergencyContactView> emergencyContactViewProvider,
      Provider<AccountServiceImpl> managerImplProvider) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert emergencyContactViewProvider != null;
    this.emergencyContactViewProvider = emergencyContactViewProvider;
    assert managerImplProvider != null;
    this.managerImplProvider = managerImplProvider;
  }

  @Override
  public EmergencyContactPresenterImpl get() {
    // Construction must come first because field injection needs a built instance;
    // MembersInjectors.injectMembers returns that same instance.
    return MembersInjectors.injectMembers(
        membersInjector,
        new EmergencyContactPresenterImpl(
            emergencyContactViewProvider.get(), managerImplProvider.get()));
  }

  public static Factory<EmergencyContactPresenterImpl> create(
      dagger.MembersInjector<EmergencyContactPresenterImpl> membersInjector,
      Provider<EmergencyContactView> emergencyContactViewProvider,
      Provider<AccountServiceImpl> managerImplProvider) {
    return new EmergencyContactPresenterImpl_Factory(
        membersInjector, emergencyContactViewProvider, managerImplProvider);
  }
}
