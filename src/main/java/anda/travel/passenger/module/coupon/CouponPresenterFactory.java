/*
 * Dagger factory for CouponPresenter. Each get() builds a new presenter from the current view and
 * wallet service providers. It then runs the members injector so field injection happens after
 * construction. The static create is what the component uses to build the factory.
 */
package anda.travel.passenger.module.coupon;

import anda.travel.passenger.data.wallet.WalletServiceImpl;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class CouponPresenterFactory implements Factory<CouponPresenter> {
  private final MembersInjector<CouponPresenter> membersInjector;
  private final Provider<CouponContract.View> viewProvider;
  private final Provider<WalletServiceImpl> walletServiceProvider;

  public CouponPresenterFactory(MembersInjector<CouponPresenter> membersInjector, Provider<CouponContract.View> viewProvider, Provider<WalletServiceImpl> walletServiceProvider) {
    // These asserts run only when Java assertions are enabled; otherwise a null provider fails
    // later, at get().
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert viewProvider != null;
    this.viewProvider = viewProvider;
    assert walletServiceProvider != null;
    this.walletServiceProvider = walletServiceProvider;
  }

  @Override
  public CouponPresenter get() {
    // The constructor runs first, then field injection, so the preference helper is not yet set
    // while the constructor runs.
    return MembersInjectors.injectMembers(
        membersInjector, new CouponPresenter(viewProvider.get(), walletServiceProvider.get()));
  }

  public static Factory<CouponPresenter> create(
      MembersInjector<CouponPresenter> membersInjector, Provider<CouponContract.View> viewProvider, Provider<WalletServiceImpl> walletServiceProvider) {
    return new CouponPresenterFactory(membersInjector, viewProvider, walletServiceProvider);
  }
}
