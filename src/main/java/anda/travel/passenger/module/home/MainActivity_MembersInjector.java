/*
 * Fills the seven injected members of a MainActivity from providers: first the log upload
 * presenter and preference helper it shares with BaseActivity, then five repositories and services
 * of its own. injectMembers sets them all in one pass, while the static inject methods set one
 * field each from a given provider. Provider names do not match the fields they fill, so the
 * pairing has to be read from injectMembers.
 */
package anda.travel.passenger.module.home;

import anda.travel.passenger.common.BaseActivity_MembersInjector;
import anda.travel.passenger.core.BusinessManager;
import anda.travel.passenger.data.account.AccountServiceImpl;
import anda.travel.passenger.data.business.BusinessRepository;
import anda.travel.passenger.data.log.LogUploadPresenter;
import anda.travel.passenger.data.order.OrderRepository;
import anda.travel.passenger.data.route.RouteRepository;
import anda.travel.utils.PreferenceHelper;
import dagger.MembersInjector;
import javax.inject.Provider;

public final class MainActivity_MembersInjector implements MembersInjector<MainActivity> {
  private final Provider<LogUploadPresenter> carProvider;

  private final Provider<PreferenceHelper> utilsProvider;

  /**
   * homeRepositoryProvider fills businessRepository, tripRepositoryProvider fills orderRepository,
   * userRepositoryProvider fills accountService, orderRepositoryProvider fills routeRepository,
   * and paramsProvider fills businessManager.
   */
  private final Provider<BusinessRepository> homeRepositoryProvider;

  private final Provider<OrderRepository> tripRepositoryProvider;

  private final Provider<AccountServiceImpl> userRepositoryProvider;

  private final Provider<RouteRepository> orderRepositoryProvider;

  private final Provider<BusinessManager> paramsProvider;

  public MainActivity_MembersInjector(
      Provider<LogUploadPresenter> carProvider,
      Provider<PreferenceHelper> utilsProvider,
      Provider<BusinessRepository> homeRepositoryProvider,
      Provider<OrderRepository> tripRepositoryProvider,
      Provider<AccountServiceImpl> userRepositoryProvider,
      Provider<RouteRepository> orderRepositoryProvider,
      Provider<BusinessManager> paramsProvider) {
    // Each null check is an assert, which runs only with assertions enabled. Without them, a null
    // provider is stored and fails with NullPointerException at its first get().
    assert carProvider != null;
    this.carProvider = carProvider;
    assert utilsProvider != null;
    this.utilsProvider = utilsProvider;
    assert homeRepositoryProvider != null;
    this.homeRepositoryProvider = homeRepositoryProvider;
    assert tripRepositoryProvider != null;
    this.tripRepositoryProvider = tripRepositoryProvider;
    assert userRepositoryProvider != null;
    this.userRepositoryProvider = userRepositoryProvider;
    assert orderRepositoryProvider != null;
    this.orderRepositoryProvider = orderRepositoryProvider;
    assert paramsProvider != null;
    this.paramsProvider = paramsProvider;
  }

  public static MembersInjector<MainActivity> create(
      Provider<LogUploadPresenter> carProvider,
      Provider<PreferenceHelper> utilsProvider,
      Provider<BusinessRepository> homeRepositoryProvider,
      Provider<OrderRepository> tripRepositoryProvider,
      Provider<AccountServiceImpl> userRepositoryProvider,
      Provider<RouteRepository> orderRepositoryProvider,
      Provider<BusinessManager> paramsProvider) {
    return new MainActivity_MembersInjector(carProvider, utilsProvider, homeRepositoryProvider, tripRepositoryProvider, userRepositoryProvider, orderRepositoryProvider, paramsProvider);
  }

  @Override
  public void injectMembers(MainActivity instance) {
    // A null activity fails with NullPointerException before any field is set.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The base screen's two members are set first, the same way GuideActivity_MembersInjector does
    // it, then MainActivity's own five.
    instance.logUploadPresenter = carProvider.get();
    // The preference helper goes through BaseActivity's injector, which receives the provider
    // rather than its value.
    BaseActivity_MembersInjector.injectPreferenceHelper(instance, utilsProvider);
    instance.businessRepository = homeRepositoryProvider.get();
    instance.orderRepository = tripRepositoryProvider.get();
    instance.accountService = userRepositoryProvider.get();
    instance.routeRepository = orderRepositoryProvider.get();
    instance.businessManager = paramsProvider.get();
  }

  /**
   * Each static inject method sets a single field from one get() call on the provider it is given
   * and leaves the other members as they are.
   */
  public static void injectBusinessRepository(MainActivity instance, Provider<BusinessRepository> homeRepositoryProvider) {
    instance.businessRepository = homeRepositoryProvider.get();
  }

  public static void injectOrderRepository(MainActivity instance, Provider<OrderRepository> tripRepositoryProvider) {
    instance.orderRepository = tripRepositoryProvider.get();
  }

  public static void injectAccountService(MainActivity instance, Provider<AccountServiceImpl> userRepositoryProvider) {
    instance.accountService = userRepositoryProvider.get();
  }

  public static void injectRouteRepository(MainActivity instance, Provider<RouteRepository> orderRepositoryProvider) {
    instance.routeRepository = orderRepositoryProvider.get();
  }

  public static void injectBusinessManager(MainActivity instance, Provider<BusinessManager> paramsProvider) {
    instance.businessManager = paramsProvider.get();
  }
}
