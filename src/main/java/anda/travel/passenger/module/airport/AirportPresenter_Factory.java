/*
 * Builds AirportPresenter instances for dagger. get() takes one value from each of the eight
 * constructor providers, in constructor order, and constructs the presenter. It then passes the
 * presenter through presenterMembersInjector, so tokenStore and businessManager are filled before
 * it is returned. create is a static shortcut to the constructor.
 */
package anda.travel.passenger.module.airport;

import anda.travel.passenger.data.account.AccountServiceImpl;
import anda.travel.passenger.data.address.AddressRepository;
import anda.travel.passenger.data.address.AddressType;
import anda.travel.passenger.data.business.BusinessRepository;
import anda.travel.passenger.data.feedback.FeedbackServiceImpl;
import anda.travel.passenger.data.location.LocationRepository;
import anda.travel.passenger.data.order.OrderRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

/**
 * Holds one provider for each presenter dependency; every provider is asked again on each get().
 */
public final class AirportPresenter_Factory implements Factory<AirportPresenter> {
  private final MembersInjector<AirportPresenter> presenterMembersInjector;

  private final Provider<AirportContract.View> viewProvider;

  private final Provider<LocationRepository> locationRepositoryProvider;

  private final Provider<AddressRepository> addressRepositoryProvider;

  private final Provider<AccountServiceImpl> accountServiceProvider;

  private final Provider<OrderRepository> orderRepositoryProvider;

  /**
   * Supplies the passengerStore argument.
   */
  private final Provider<BusinessRepository> passengerStoreProvider;

  /**
   * Supplies the cityBusinessRepository argument, which is the source of airport lists.
   */
  private final Provider<AddressType> cityBusinessRepositoryProvider;

  private final Provider<FeedbackServiceImpl> feedbackServiceProvider;

  public AirportPresenter_Factory(
      MembersInjector<AirportPresenter> presenterMembersInjector,
      Provider<AirportContract.View> viewProvider,
      Provider<LocationRepository> locationRepositoryProvider,
      Provider<AddressRepository> addressRepositoryProvider,
      Provider<AccountServiceImpl> accountServiceProvider,
      Provider<OrderRepository> orderRepositoryProvider,
      Provider<BusinessRepository> passengerStoreProvider,
      Provider<AddressType> cityBusinessRepositoryProvider,
      Provider<FeedbackServiceImpl> feedbackServiceProvider) {
    // These asserts run only when Java assertions are enabled. Without them, a null provider fails
    // later, when get() calls it.
    assert presenterMembersInjector != null;
    this.presenterMembersInjector = presenterMembersInjector;
    assert viewProvider != null;
    this.viewProvider = viewProvider;
    assert locationRepositoryProvider != null;
    this.locationRepositoryProvider = locationRepositoryProvider;
    assert addressRepositoryProvider != null;
    this.addressRepositoryProvider = addressRepositoryProvider;
    assert accountServiceProvider != null;
    this.accountServiceProvider = accountServiceProvider;
    assert orderRepositoryProvider != null;
    this.orderRepositoryProvider = orderRepositoryProvider;
    assert passengerStoreProvider != null;
    this.passengerStoreProvider = passengerStoreProvider;
    assert cityBusinessRepositoryProvider != null;
    this.cityBusinessRepositoryProvider = cityBusinessRepositoryProvider;
    assert feedbackServiceProvider != null;
    this.feedbackServiceProvider = feedbackServiceProvider;
  }

  /**
   * Because every provider is called anew, whether two presenters share a dependency depends on
   * that provider's scope.
   */
  @Override
  public AirportPresenter get() {
    // MembersInjectors.injectMembers runs the injector on the new instance and returns it.
    return MembersInjectors.injectMembers(
        presenterMembersInjector,
        new AirportPresenter(
            viewProvider.get(),
            locationRepositoryProvider.get(),
            addressRepositoryProvider.get(),
            accountServiceProvider.get(),
            orderRepositoryProvider.get(),
            passengerStoreProvider.get(),
            cityBusinessRepositoryProvider.get(),
            feedbackServiceProvider.get()));
  }

  /**
   * Static entry point that only forwards to the constructor.
   */
  public static Factory<AirportPresenter> create(
      MembersInjector<AirportPresenter> presenterMembersInjector,
      Provider<AirportContract.View> viewProvider,
      Provider<LocationRepository> locationRepositoryProvider,
      Provider<AddressRepository> addressRepositoryProvider,
      Provider<AccountServiceImpl> accountServiceProvider,
      Provider<OrderRepository> orderRepositoryProvider,
      Provider<BusinessRepository> passengerStoreProvider,
      Provider<AddressType> cityBusinessRepositoryProvider,
      Provider<FeedbackServiceImpl> feedbackServiceProvider) {
    return new AirportPresenter_Factory(
        presenterMembersInjector,
        viewProvider,
        locationRepositoryProvider,
        addressRepositoryProvider,
        accountServiceProvider,
        orderRepositoryProvider,
        passengerStoreProvider,
        cityBusinessRepositoryProvider,
        feedbackServiceProvider);
  }
}
