package anda.travel.passenger.data.wallet;

import dagger.internal.Factory;

import javax.inject.Provider;

import anda.travel.passenger.api.PassengerApi;
import anda.travel.passenger.core.BusinessManager;
import anda.travel.passenger.data.params.UserLocationParams;

public final class WalletServiceFactory implements Factory<WalletServiceImpl> {
  private final Provider<PassengerApi> walletApiProvider;

  private final Provider<BusinessManager> sessionStoreProvider;

  private final Provider<UserLocationParams> locationParamsProvider;

  public WalletServiceFactory(
      Provider<PassengerApi> walletApiProvider,
      Provider<BusinessManager> sessionStoreProvider,
      Provider<UserLocationParams> locationParamsProvider) {
    assert walletApiProvider != null;
    this.walletApiProvider = walletApiProvider;
    assert sessionStoreProvider != null;
    this.sessionStoreProvider = sessionStoreProvider;
    assert locationParamsProvider != null;
    this.locationParamsProvider = locationParamsProvider;
  }

  @Override
  public WalletServiceImpl get() {
    return new WalletServiceImpl(
        walletApiProvider.get(), sessionStoreProvider.get(), locationParamsProvider.get());
  }

  public static Factory<WalletServiceImpl> create(
      Provider<PassengerApi> walletApiProvider,
      Provider<BusinessManager> sessionStoreProvider,
      Provider<UserLocationParams> locationParamsProvider) {
    return new WalletServiceFactory(walletApiProvider, sessionStoreProvider, locationParamsProvider);
  }
}
