package anda.travel.passenger.module.sendword;

import anda.travel.passenger.module.sendword.SendwordContract.EmergencyContactView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SendwordModule_ProvideViewFactory implements Factory<EmergencyContactView> {
  private final SendwordModule module;

  public SendwordModule_ProvideViewFactory(SendwordModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public EmergencyContactView get() {
    return Preconditions.checkNotNull(
        module.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<EmergencyContactView> create(SendwordModule module) {
    return new SendwordModule_ProvideViewFactory(module);
  }
}
