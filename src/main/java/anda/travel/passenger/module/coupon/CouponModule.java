/*
 * Hands the coupon screen's view, given at construction, to the dependency graph as
 * CouponContract.View.
 */
package anda.travel.passenger.module.coupon;

import dagger.Module;
import dagger.Provides;

@Module
public class CouponModule {

  private CouponContract.View view;

  public CouponModule(CouponContract.View view) {
    this.view = view;
  }

  @Provides
  CouponContract.View provideView() {
    return view;
  }
}
