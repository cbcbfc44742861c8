package anda.travel.passenger.module.coupon;

import dagger.Module;
import dagger.Provides;

@Module
public class CouponModule {

  private CouponContract.View2 view;

  public CouponModule(CouponContract.View2 view) {
    this.view = view;
  }

  @Provides
  CouponContract.View2 provideView() {
    return view;
  }
}
