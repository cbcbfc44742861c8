package anda.travel.passenger.module.safety.energencycontact;

import a.a.e;
import a.a.j;

import anda.travel.passenger.module.safety.energencycontact.EmergencyContactContract.EmergencyContactView;

@SuppressWarnings("all")
public final class EmergencyContactModule_ProvideViewFactory implements e<EmergencyContactView> {
  private final EmergencyContactModule module;

  public EmergencyContactModule_ProvideViewFactory(EmergencyContactModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public EmergencyContactView get() {
    return j.a(module.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static e<EmergencyContactView> create(EmergencyContactModule module) {
    return new EmergencyContactModule_ProvideViewFactory(module);
  }
}
