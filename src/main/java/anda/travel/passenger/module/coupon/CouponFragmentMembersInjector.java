/*
 * Dagger members injector that sets CouponFragment's presenter field from the provider given to
 * create or to the constructor. It rejects a null fragment with a NullPointerException.
 */
package anda.travel.passenger.module.coupon;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CouponFragmentMembersInjector implements MembersInjector<CouponFragment> {
  private final Provider<CouponPresenter> presenterProvider;

  public CouponFragmentMembersInjector(Provider<CouponPresenter> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<CouponFragment> create(Provider<CouponPresenter> presenterProvider) {
    return new CouponFragmentMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(CouponFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The provider is called once per injection, so injecting again may yield a new presenter
    // unless the provider is scoped.
    instance.presenter = presenterProvider.get();
  }
}
