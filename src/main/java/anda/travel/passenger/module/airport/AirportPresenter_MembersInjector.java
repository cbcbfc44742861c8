package anda.travel.passenger.module.airport;

import anda.travel.passenger.common.PresenterInjector;
import anda.travel.passenger.core.BusinessManager;
import anda.travel.utils.PreferenceHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AirportPresenter_MembersInjector
    implements MembersInjector<AirportPresenter> {
  private final Provider<PreferenceHelper> sessionStoreProvider;

  private final Provider<BusinessManager> passengerConfigProvider;

  public AirportPresenter_MembersInjector(
      Provider<PreferenceHelper> sessionStoreProvider,
      Provider<BusinessManager> passengerConfigProvider) {
    assert sessionStoreProvider != null;
    this.sessionStoreProvider = sessionStoreProvider;
    assert passengerConfigProvider != null;
    this.passengerConfigProvider = passengerConfigProvider;
  }

  public static MembersInjector<AirportPresenter> create(
      Provider<PreferenceHelper> sessionStoreProvider,
      Provider<BusinessManager> passengerConfigProvider) {
    return new AirportPresenter_MembersInjector(sessionStoreProvider, passengerConfigProvider);
  }

  @Override
  public void injectMembers(AirportPresenter instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    PresenterInjector.injectPreferenceHelper(instance, sessionStoreProvider);
    instance.tokenStore = sessionStoreProvider.get();
    instance.addressCache = passengerConfigProvider.get();
  }

  public static void injectSessionStore(AirportPresenter instance,
      Provider<PreferenceHelper> sessionStoreProvider) {
    instance.tokenStore = sessionStoreProvider.get();
  }

  public static void injectPassengerConfig(AirportPresenter instance,
      Provider<BusinessManager> passengerConfigProvider) {
    instance.addressCache = passengerConfigProvider.get();
  }
}
