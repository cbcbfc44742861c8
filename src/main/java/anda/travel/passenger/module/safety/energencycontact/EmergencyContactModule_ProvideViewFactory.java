/*
 * Wraps EmergencyContactModule as a factory whose get() returns the view stored in the module,
 * checked for null on every call.
 */
package anda.travel.passenger.module.safety.energencycontact;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import anda.travel.passenger.module.safety.energencycontact.EmergencyContactContract.EmergencyContactView;

@SuppressWarnings("all")
public final class EmergencyContactModule_ProvideViewFactory implements Factory<EmergencyContactView> {
  private final EmergencyContactModule module;

  public EmergencyContactModule_ProvideViewFactory(EmergencyContactModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public EmergencyContactView get() {
    // A null view, for example from a module built with null, makes get() throw here instead of
    // passing null on to the presenter.
    return Preconditions.checkNotNull(module.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<EmergencyContactView> create(EmergencyContactModule module) {
    return new EmergencyContactModule_ProvideViewFactory(module);
  }
}
