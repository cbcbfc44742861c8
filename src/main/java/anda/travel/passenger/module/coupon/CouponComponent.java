/*
 * Dagger component that builds on AppComponent and CouponModule to inject CouponFragment.
 */
package anda.travel.passenger.module.coupon;

import anda.travel.passenger.common.AppComponent;

import dagger.Component;

@Component(dependencies = AppComponent.class, modules = CouponModule.class)
public interface CouponComponent {

  void inject(CouponFragment fragment);
}
