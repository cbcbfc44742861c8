/*
 * Fills three SafetyActivity fields from providers: logUploadPresenter, the preference helper
 * through BaseActivity_MembersInjector, and orderRepository. injectMembers sets them in that order
 * after a null check. injectOrderRepository sets only the repository.
 */
package anda.travel.passenger.module.safety;

import anda.travel.passenger.common.BaseActivity_MembersInjector;
import anda.travel.passenger.data.log.LogUploadPresenter;
import anda.travel.passenger.data.order.OrderRepository;
import anda.travel.utils.PreferenceHelper;
import dagger.MembersInjector;
import javax.inject.Provider;

public final class SafetyActivity_MembersInjector implements MembersInjector<SafetyActivity> {
  private final Provider<LogUploadPresenter> carProvider;

  private final Provider<PreferenceHelper> utilsProvider;

  /**
   * Its type makes it the source for the orderRepository field.
   */
  private final Provider<OrderRepository> tripRepositoryProvider;

  public SafetyActivity_MembersInjector(
      Provider<LogUploadPresenter> carProvider,
      Provider<PreferenceHelper> utilsProvider,
      Provider<OrderRepository> tripRepositoryProvider) {
    assert carProvider != null;
    this.carProvider = carProvider;
    assert utilsProvider != null;
    this.utilsProvider = utilsProvider;
    assert tripRepositoryProvider != null;
    this.tripRepositoryProvider = tripRepositoryProvider;
  }

  public static MembersInjector<SafetyActivity> create(
      Provider<LogUploadPresenter> carProvider,
      Provider<PreferenceHelper> utilsProvider,
      Provider<OrderRepository> tripRepositoryProvider) {
    return new SafetyActivity_MembersInjector(carProvider, utilsProvider, tripRepositoryProvider);
  }

  @Override
  public void injectMembers(SafetyActivity instance) {
    // A null activity throws before any provider is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.logUploadPresenter = carProvider.get();
    // The preference field is set by BaseActivity's shared injector, using this class's provider.
    BaseActivity_MembersInjector.injectPreferenceHelper(instance, utilsProvider);
    instance.orderRepository = tripRepositoryProvider.get();
  }

  /**
   * Leaves logUploadPresenter and the preference field untouched.
   */
  public static void injectOrderRepository(SafetyActivity instance, Provider<OrderRepository> tripRepositoryProvider) {
    instance.orderRepository = tripRepositoryProvider.get();
  }
}
