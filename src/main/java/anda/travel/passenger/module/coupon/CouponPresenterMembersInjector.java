/*
 * Dagger members injector that fills CouponPresenter's field-injected preference helper. It passes
 * the provider to PresenterInjector, which performs the assignment.
 */
package anda.travel.passenger.module.coupon;

import anda.travel.passenger.common.PresenterInjector;
import anda.travel.utils.PreferenceHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CouponPresenterMembersInjector implements MembersInjector<CouponPresenter> {
  private final Provider<PreferenceHelper> preferenceHelperProvider;

  public CouponPresenterMembersInjector(Provider<PreferenceHelper> preferenceHelperProvider) {
    assert preferenceHelperProvider != null;
    this.preferenceHelperProvider = preferenceHelperProvider;
  }

  public static MembersInjector<CouponPresenter> create(
      Provider<PreferenceHelper> preferenceHelperProvider) {
    return new CouponPresenterMembersInjector(preferenceHelperProvider);
  }

  @Override
  public void injectMembers(CouponPresenter instance) {
    // A null presenter is rejected with a NullPointerException before anything is injected.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The provider itself is passed, not a value, so when get() is called is left to
    // PresenterInjector.
    PresenterInjector.injectPreferenceHelper(instance, this.preferenceHelperProvider);
  }
}
