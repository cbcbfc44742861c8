package anda.travel.passenger.module.home.controls;

import anda.travel.passenger.core.BusinessManager;
import anda.travel.passenger.data.account.AccountServiceImpl;
import anda.travel.passenger.data.address.AddressType;
import anda.travel.passenger.data.business.BusinessRepository;
import anda.travel.passenger.data.location.LocationRepository;
import anda.travel.passenger.data.network.NetworkMonitor;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class HomePresenterFactory implements Factory {
  private final MembersInjector<HomePresenter>
      membersInjector;

  private final Provider<HomeContract.HomeView> viewProvider;

  private final Provider<BusinessRepository>
      businessStoreProvider;

  private final Provider<AccountServiceImpl>
      accountServiceProvider;

  private final Provider<NetworkMonitor>
      networkMonitorProvider;

  private final Provider<BusinessManager>
      businessManagerProvider;

  private final Provider<AddressType>
      sysConfigRepositoryProvider;

  private final Provider<LocationRepository>
      locationSourceProvider;

  public HomePresenterFactory(
      MembersInjector<HomePresenter> membersInjector,
      Provider<HomeContract.HomeView> viewProvider,
      Provider<BusinessRepository> businessStoreProvider,
      Provider<AccountServiceImpl> accountServiceProvider,
      Provider<NetworkMonitor> networkMonitorProvider,
      Provider<BusinessManager> businessManagerProvider,
      Provider<AddressType> sysConfigRepositoryProvider,
      Provider<LocationRepository> locationSourceProvider) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert viewProvider != null;
    this.viewProvider = viewProvider;
    assert businessStoreProvider != null;
    this.businessStoreProvider = businessStoreProvider;
    assert accountServiceProvider != null;
    this.accountServiceProvider = accountServiceProvider;
    assert networkMonitorProvider != null;
    this.networkMonitorProvider = networkMonitorProvider;
    assert businessManagerProvider != null;
    this.businessManagerProvider = businessManagerProvider;
    assert sysConfigRepositoryProvider != null;
    this.sysConfigRepositoryProvider = sysConfigRepositoryProvider;
    assert locationSourceProvider != null;
    this.locationSourceProvider = locationSourceProvider;
  }

  @Override
  public Object get() {
    return createPresenter();
  }

  public HomePresenter createPresenter() {
    return MembersInjectors.injectMembers(
        membersInjector,
        new HomePresenter(
            viewProvider.get(),
            businessStoreProvider.get(),
            accountServiceProvider.get(),
            networkMonitorProvider.get(),
            businessManagerProvider.get(),
            sysConfigRepositoryProvider.get(),
            locationSourceProvider.get()));
  }

  public static Factory<HomePresenter> create(
      MembersInjector<HomePresenter> membersInjector,
      Provider<HomeContract.HomeView> viewProvider,
      Provider<BusinessRepository> businessStoreProvider,
      Provider<AccountServiceImpl> accountServiceProvider,
      Provider<NetworkMonitor> networkMonitorProvider,
      Provider<BusinessManager> businessManagerProvider,
      Provider<AddressType> sysConfigRepositoryProvider,
      Provider<LocationRepository> locationSourceProvider) {
    return new HomePresenterFactory(
        membersInjector,
        viewProvider,
        businessStoreProvider,
        accountServiceProvider,
        networkMonitorProvider,
        businessManagerProvider,
        sysConfigRepositoryProvider,
        locationSourceProvider);
  }
}
