package anda.travel.passenger.module.safety.onebtnalarm;

import anda.travel.passenger.common.BaseActivity_MembersInjector;
import anda.travel.passenger.data.account.AccountServiceImpl;
import anda.travel.passenger.data.location.LocationRepository;
import anda.travel.passenger.data.log.LogUploadPresenter;
import anda.travel.passenger.data.order.OrderRepository;
import anda.travel.utils.PreferenceHelper;

import javax.b.c;

@SuppressWarnings("all")
public final class OneBtnAlarmActivity_MembersInjector
    implements a.e<OneBtnAlarmActivity> {
  private final c<LogUploadPresenter> settingsRepositoryProvider;

  private final c<PreferenceHelper> appUtilsProvider;

  private final c<LocationRepository> locationRepositoryProvider;

  private final c<AccountServiceImpl> alarmRepositoryProvider;

  private final c<OrderRepository> orderRepositoryProvider;

  public OneBtnAlarmActivity_MembersInjector(
      c<LogUploadPresenter> settingsRepositoryProvider,
      c<PreferenceHelper> appUtilsProvider,
      c<LocationRepository> locationRepositoryProvider,
      c<AccountServiceImpl> alarmRepositoryProvider,
      c<OrderRepository> orderRepositoryProvider) {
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

  public static a.e<OneBtnAlarmActivity> create(
      c<LogUploadPresenter> settingsRepositoryProvider,
      c<PreferenceHelper> appUtilsProvider,
      c<LocationRepository> locationRepositoryProvider,
      c<AccountServiceImpl> alarmRepositoryProvider,
      c<OrderRepository> orderRepositoryProvider) {
    return new OneBtnAlarmActivity_MembersInjector(
        settingsRepositoryProvider,
        appUtilsProvider,
        locationRepositoryProvider,
        alarmRepositoryProvider,
        orderRepositoryProvider);
  }

  @Override
  public void a(OneBtnAlarmActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.logUploadPresenter = settingsRepositoryProvider.get();
    BaseActivity_MembersInjector.injectAppUtils(instance, appUtilsProvider);
    instance.locationRepository = locationRepositoryProvider.get();
    instance.alarmRepository = alarmRepositoryProvider.get();
    instance.orderRepository = orderRepositoryProvider.get();
  }

  public static void injectLocationRepository(
      OneBtnAlarmActivity instance, c<LocationRepository> locationRepositoryProvider) {
    instance.locationRepository = locationRepositoryProvider.get();
  }

  public static void injectAlarmRepository(
      OneBtnAlarmActivity instance, c<AccountServiceImpl> alarmRepositoryProvider) {
    instance.alarmRepository = alarmRepositoryProvider.get();
  }

  public static void injectOrderRepository(
      OneBtnAlarmActivity instance, c<OrderRepository> orderRepositoryProvider) {
    instance.orderRepository = orderRepositoryProvider.get();
  }
}
