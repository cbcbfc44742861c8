/*
 * Supplies EmergencyContactFragment with its presenter field, taking a value from the held
 * provider on each injection. The instance method rejects a null fragment before writing, while
 * the static helper writes the field with no such check.
 */
package anda.travel.passenger.module.safety.energencycontact;

import javax.inject.Provider;

@SuppressWarnings("all")
public final class EmergencyContactFragmentMembersInjector implements dagger.MembersInjector<EmergencyContactFragment> {
  private final Provider<EmergencyContactPresenterImpl> presenterProvider;

  public EmergencyContactFragmentMembersInjector(
      Provider<EmergencyContactPresenterImpl> presenterProvider) {
    // Java assertions run only when enabled, so a null provider can still get past this line and
    // fail later at get().
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static dagger.MembersInjector<EmergencyContactFragment> create(
      Provider<EmergencyContactPresenterImpl> presenterProvider) {
    return new EmergencyContactFragmentMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(EmergencyContactFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The provider is asked again on every call, so whether two fragments share a presenter
    // depends on the provider's scope.
    instance.presenter = presenterProvider.get();
  }

  public static void injectPresenter(
      EmergencyContactFragment instance, Provider<EmergencyContactPresenterImpl> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }
}
