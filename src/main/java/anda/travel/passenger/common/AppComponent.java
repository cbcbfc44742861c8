/*
 * Declares what the app-wide dependency graph exposes. Getter methods hand out shared instances
 * (repositories, services, preferences, location, network monitor) to the graphs that depend on
 * this one. Each void inject method fills the injectable members of the object passed in. Such a
 * method must be called before that object uses its injected fields.
 */
package anda.travel.passenger.common;

import anda.travel.passenger.core.BusinessManager;
import anda.travel.passenger.core.SysConfigManager;
import anda.travel.passenger.data.account.AccountServiceImpl;
import anda.travel.passenger.data.address.AddressRepository;
import anda.travel.passenger.data.address.AddressType;
import anda.travel.passenger.data.business.BusinessRepository;
import anda.travel.passenger.data.feedback.FeedbackServiceImpl;
import anda.travel.passenger.data.location.LocationRepository;
import anda.travel.passenger.data.log.LogUploadPresenter;
import anda.travel.passenger.data.message.MessageRepository;
import anda.travel.passenger.data.network.NetworkMonitor;
import anda.travel.passenger.data.order.OrderRepository;
import anda.travel.passenger.data.params.UserLocationParams;
import anda.travel.passenger.data.route.RouteRepository;
import anda.travel.passenger.data.state.StateRepository;
import anda.travel.passenger.data.wallet.WalletServiceImpl;
import anda.travel.passenger.module.airport.AirportFragment;
import anda.travel.passenger.module.guide.GuideActivity;
import anda.travel.passenger.module.home.MainActivity;
import anda.travel.passenger.module.home.special.SpecialHomeFragment;
import anda.travel.passenger.module.launch.LaunchActivity;
import anda.travel.passenger.module.login.protocol.ProtocolActivity;
import anda.travel.passenger.module.person.UserInfoActivity;
import anda.travel.passenger.module.safety.SafetyActivity;
import anda.travel.passenger.module.safety.onebtnalarm.OneBtnAlarmActivity;
import anda.travel.passenger.service.socket.SocketService;
import anda.travel.passenger.util.user.UserManager;
import anda.travel.utils.PreferenceHelper;

/**
 * The app-wide component: the singletons the screens' own components depend on, and the
 * injections of the screens that have no component of their own.
 */
public interface AppComponent {

  /**
   * Getter names don't always match their types (this one yields AccountServiceImpl); a dependent
   * graph binds them by return type, not by method name.
   */
  AccountServiceImpl getUserRepository();

  RouteRepository getRouteRepository();

  MessageRepository getMessageRepository();

  OrderRepository getTripRepository();

  LocationRepository getLocationRepository();

  LogUploadPresenter getLogUploadPresenter();

  BusinessRepository getHomeRepository();

  StateRepository getStateRepository();

  FeedbackServiceImpl getFeedbackService();

  WalletServiceImpl getWalletService();

  /**
   * Named getCacheManager but returns AddressType; for a provision method only the return type
   * matters.
   */
  AddressType getCacheManager();

  NetworkMonitor getNetworkMonitor();

  PreferenceHelper getPreferenceHelper();

  BusinessManager getBusinessManager();

  UserLocationParams getUserLocation();

  AddressRepository addressRepository();

  /**
   * Member injection: fills the given UserManager's injectable members in place rather than
   * building a new one.
   */
  void injectUserManager(UserManager userManager);

  void injectSysConfigManager(SysConfigManager sysConfigManager);

  void injectLaunchActivity(LaunchActivity launchActivity);

  void injectGuideActivity(GuideActivity guideActivity);

  /**
   * Application is this package's own class; android.app.Application is not imported.
   */
  void injectApplication(Application application);

  void injectMainActivity(MainActivity mainActivity);

  void injectSocketService(SocketService socketService);

  void injectSpecialHome(SpecialHomeFragment specialHome);

  void injectAirport(AirportFragment airport);

  /**
   * BaseActivity is likewise resolved from this package.
   */
  void injectBaseActivity(BaseActivity baseActivity);

  void injectUserInfoActivity(UserInfoActivity accountActivity);

  void injectOneBtnAlarm(OneBtnAlarmActivity oneBtnAlarm);

  void injectSafetyActivity(SafetyActivity safetyActivity);

  /**
   * The plain name inject works like the named ones; the parameter type alone selects what gets
   * injected.
   */
  void inject(ProtocolActivity protocolActivity);
}
