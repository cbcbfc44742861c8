/*
 * Supplies CouponContract.View by asking CouponModule on every get call. create wraps a module in
 * a new factory.
 */
package anda.travel.passenger.module.coupon;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CouponModuleViewFactory implements Factory<CouponContract.View> {
  private final CouponModule module;

  public CouponModuleViewFactory(CouponModule module) {
    // The assert runs only when assertions are enabled. Otherwise a null module shows up later,
    // when get is called.
    assert module != null;
    this.module = module;
  }

  @Override
  public CouponContract.View get() {
    // A null view from the module fails here with the quoted message instead of reaching the
    // object being injected.
    return Preconditions.checkNotNull(
        module.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<CouponContract.View> create(CouponModule module) {
    return new CouponModuleViewFactory(module);
  }
}
