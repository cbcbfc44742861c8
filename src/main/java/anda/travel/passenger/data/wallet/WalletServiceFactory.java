/*
 * Dagger factory for WalletServiceImpl that holds three providers: the API, the business manager
 * and the user location params. Every get() call pulls one value from each provider and constructs
 * a new instance; the static create method only wraps the constructor.
 */
package anda.travel.passenger.data.wallet;

import dagger.internal.Factory;

import javax.inject.Provider;

import anda.travel.passenger.api.PassengerApi;
import anda.travel.passenger.core.BusinessManager;
import anda.travel.passenger.data.params.UserLocationParams;

public final class WalletServiceFactory implements Factory<WalletServiceImpl> {
  private final Provider<PassengerApi> walletApiProvider;

  private final Provider<BusinessManager> businessManagerProvider;

  private final Provider<UserLocationParams> locationParamsProvider;

  public WalletServiceFactory(
      Provider<PassengerApi> walletApiProvider,
      Provider<BusinessManager> businessManagerProvider,
      Provider<UserLocationParams> locationParamsProvider) {
    // Java assert checks run only with assertions enabled; otherwise a null provider is kept and
    // fails with a NullPointerException when get() calls it.
    assert walletApiProvider != null;
    this.walletApiProvider = walletApiProvider;
    assert businessManagerProvider != null;
    this.businessManagerProvider = businessManagerProvider;
    assert locationParamsProvider != null;
    this.locationParamsProvider = locationParamsProvider;
  }

  @Override
  public WalletServiceImpl get() {
    return new WalletServiceImpl(
        walletApiProvider.get(), businessManagerProvider.get(), locationParamsProvider.get());
  }

  public static Factory<WalletServiceImpl> create(
      Provider<PassengerApi> walletApiProvider,
      Provider<BusinessManager> businessManagerProvider,
      Provider<UserLocationParams> locationParamsProvider) {
    return new WalletServiceFactory(walletApiProvider, businessManagerProvider, locationParamsProvider);
  }
}
