package anda.travel.passenger.module.detail.special;

import anda.travel.passenger.module.detail.special.SpecialDetailContract.EmergencyContactView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SpecialDetailModule_ProvideViewFactory implements Factory<EmergencyContactView> {
  private final SpecialDetailModule module;

  public SpecialDetailModule_ProvideViewFactory(SpecialDetailModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public EmergencyContactView get() {
    return Preconditions.checkNotNull(
        module.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<EmergencyContactView> create(SpecialDetailModule module) {
    return new SpecialDetailModule_ProvideViewFactory(module);
  }
}
