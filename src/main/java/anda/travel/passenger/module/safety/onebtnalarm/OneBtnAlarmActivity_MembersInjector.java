/*
 * Fills every injected field of OneBtnAlarmActivity from five providers: a log upload presenter, a
 * preference helper, and the location, account and order repositories the alarm screen uses.
 * injectMembers first rejects a null instance, then sets the log upload presenter and preference
 * helper, then the three repositories. The static helpers each write one repository field and skip
 * the null check.
 */
package anda.travel.passenger.module.safety.onebtnalarm;

import anda.travel.passenger.common.BaseActivity_MembersInjector;
import anda.travel.passenger.data.account.AccountServiceImpl;
import anda.travel.passenger.data.location.LocationRepository;
import anda.travel.passenger.data.log.LogUploadPresenter;
import anda.travel.passenger.data.order.OrderRepository;
import anda.travel.utils.PreferenceHelper;

import javax.inject.Provider;

@SuppressWarnings("all")
public final class OneBtnAlarmActivity_MembersInjector
    implements dagger.MembersInjector<OneBtnAlarmActivity> {
  /**
   * Supplies the LogUploadPresenter that injectMembers writes to logUploadPresenter.
   */
  private final Provider<LogUploadPresenter> settingsRepositoryProvider;

  private final Provider<PreferenceHelper> appUtilsProvider;

  private final Provider<LocationRepository> locationRepositoryProvider;

  /**
   * Supplies the AccountServiceImpl that the activity keeps as alarmRepository and uses to send
   * alarms.
   */
  private final Provider<AccountServiceImpl> alarmRepositoryProvider;

  private final Provider<OrderRepository> orderRepositoryProvider;

  public OneBtnAlarmActivity_MembersInjector(
      Provider<LogUploadPresenter> settingsRepositoryProvider,
      Provider<PreferenceHelper> appUtilsProvider,
      Provider<LocationRepository> locationRepositoryProvider,
      Provider<AccountServiceImpl> alarmRepositoryProvider,
      Provider<OrderRepository> orderRepositoryProvider) {
    // Java assertions run only when enabled, so these checks may not run, and a null provider then
    // fails only at its first get().
    assert settingsRepositoryProvider != null;
    this.settingsRepositoryProvider = settingsRepositoryProvider;
    assert appUtilsProvider != null;
    this.appUtilsProvider = appUtilsProvider;
    assert locationRepositoryProvider != null;
    this.locationRepositoryProvider = locationRepositoryProvider;
    assert alarmRepositoryProvider != null;
    this.alarmRepositoryProvider = alarmRepositoryProvider;
    assert orderRepositoryProvider != null;
    this.orderRepositoryProvider = orderRepositoryProvider;
  }

  public static dagger.MembersInjector<OneBtnAlarmActivity> create(
      Provider<LogUploadPresenter> settingsRepositoryProvider,
      Provider<PreferenceHelper> appUtilsProvider,
      Provider<LocationRepository> locationRepositoryProvider,
      Provider<AccountServiceImpl> alarmRepositoryProvider,
      Provider<OrderRepository> orderRepositoryProvider) {
    return new OneBtnAlarmActivity_MembersInjector(
        settingsRepositoryProvider,
        appUtilsProvider,
        locationRepositoryProvider,
        alarmRepositoryProvider,
        orderRepositoryProvider);
  }

  @Override
  public void injectMembers(OneBtnAlarmActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // get() is called again on every injection, so what a new activity receives depends on each
    // provider's scope.
    instance.logUploadPresenter = settingsRepositoryProvider.get();
    // The preference helper goes through BaseActivity_MembersInjector, which receives the provider
    // itself rather than a value.
    BaseActivity_MembersInjector.injectPreferenceHelper(instance, appUtilsProvider);
    instance.locationRepository = locationRepositoryProvider.get();
    instance.alarmRepository = alarmRepositoryProvider.get();
    instance.orderRepository = orderRepositoryProvider.get();
  }

  /**
   * These helpers do not check instance for null, so a null instance fails with a
   * NullPointerException on the field write.
   */
  public static void injectLocationRepository(
      OneBtnAlarmActivity instance, Provider<LocationRepository> locationRepositoryProvider) {
    instance.locationRepository = locationRepositoryProvider.get();
  }

  public static void injectAlarmRepository(
      OneBtnAlarmActivity instance, Provider<AccountServiceImpl> alarmRepositoryProvider) {
    instance.alarmRepository = alarmRepositoryProvider.get();
  }

  public static void injectOrderRepository(
      OneBtnAlarmActivity instance, Provider<OrderRepository> orderRepositoryProvider) {
    instance.orderRepository = orderRepositoryProvider.get();
  }
}
