/*
 * Provides SpecialDetailContract.View by calling SpecialDetailModule.provideView on every get.
 * create is the entry point that SpecialDetailComponent uses.
 */
package anda.travel.passenger.module.detail.special;


import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SpecialDetailModule_ProvideViewFactory implements Factory<SpecialDetailContract.View> {
  private final SpecialDetailModule module;

  public SpecialDetailModule_ProvideViewFactory(SpecialDetailModule module) {
    // The assert runs only when assertions are enabled. Otherwise a null module fails at the first
    // get.
    assert module != null;
    this.module = module;
  }

  @Override
  public SpecialDetailContract.View get() {
    // A module built with a null view is accepted at construction and fails here, with the quoted
    // message, at the first get.
    return Preconditions.checkNotNull(
        module.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SpecialDetailContract.View> create(SpecialDetailModule module) {
    return new SpecialDetailModule_ProvideViewFactory(module);
  }
}
