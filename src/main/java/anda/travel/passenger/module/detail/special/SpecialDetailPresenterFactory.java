/*
 * Builds SpecialDetailPresenter for Dagger: each get() takes one instance from every provider,
 * passes them to the presenter constructor in its parameter order, then runs the members injector
 * on the new presenter. The provider field names don't follow the types they supply; only the
 * argument order in createPresenter decides which instance fills which constructor parameter.
 */
package anda.travel.passenger.module.detail.special;

import anda.travel.passenger.data.account.AccountServiceImpl;
import anda.travel.passenger.data.feedback.FeedbackServiceImpl;
import anda.travel.passenger.data.location.LocationRepository;
import anda.travel.passenger.data.map.MapRepository;
import anda.travel.passenger.data.order.OrderRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class SpecialDetailPresenterFactory implements Factory<SpecialDetailPresenter> {

  private final MembersInjector<SpecialDetailPresenter> membersInjector;

  private final Provider<SpecialDetailContract.View> viewProvider;

  private final Provider<MapRepository> orderRepoProvider;

  private final Provider<OrderRepository> orderApiProvider;

  private final Provider<FeedbackServiceImpl> payRepoProvider;

  private final Provider<AccountServiceImpl> tagRepoProvider;

  private final Provider<LocationRepository> locationProviderSource;

  public SpecialDetailPresenterFactory(
      MembersInjector<SpecialDetailPresenter> membersInjector,
      Provider<SpecialDetailContract.View> viewProvider,
      Provider<MapRepository> orderRepoProvider,
      Provider<OrderRepository> orderApiProvider,
      Provider<FeedbackServiceImpl> payRepoProvider,
      Provider<AccountServiceImpl> tagRepoProvider,
      Provider<LocationRepository> locationProviderSource) {
    // assert only runs when Java assertions are enabled; otherwise a null provider goes unnoticed
    // until createPresenter calls get() on it.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert viewProvider != null;
    this.viewProvider = viewProvider;
    assert orderRepoProvider != null;
    this.orderRepoProvider = orderRepoProvider;
    assert orderApiProvider != null;
    this.orderApiProvider = orderApiProvider;
    assert payRepoProvider != null;
    this.payRepoProvider = payRepoProvider;
    assert tagRepoProvider != null;
    this.tagRepoProvider = tagRepoProvider;
    assert locationProviderSource != null;
    this.locationProviderSource = locationProviderSource;
  }

  @Override
  public SpecialDetailPresenter get() {
    // No caching: every call builds a new presenter with fresh get() calls on each provider.
    return createPresenter();
  }

  public SpecialDetailPresenter createPresenter() {
    return MembersInjectors.injectMembers(
      membersInjector,
      new SpecialDetailPresenter(
        viewProvider.get(),
        orderRepoProvider.get(),
        orderApiProvider.get(),
        payRepoProvider.get(),
        tagRepoProvider.get(),
        locationProviderSource.get()));
  }

  /**
   * Static entry point that does the same as the constructor and returns the factory typed as
   * Factory.
   */
  public static Factory<SpecialDetailPresenter> create(
      MembersInjector<SpecialDetailPresenter> membersInjector,
      Provider<SpecialDetailContract.View> viewProvider,
      Provider<MapRepository> orderRepoProvider,
      Provider<OrderRepository> orderApiProvider,
      Provider<FeedbackServiceImpl> payRepoProvider,
      Provider<AccountServiceImpl> tagRepoProvider,
      Provider<LocationRepository> locationProviderSource) {
    return new SpecialDetailPresenterFactory(
        membersInjector,
        viewProvider,
        orderRepoProvider,
        orderApiProvider,
        payRepoProvider,
        tagRepoProvider,
        locationProviderSource);
  }
}
