/*
 * Builds and holds the app's dependency graph. Builder.build() requires an AppModule, and the
 * constructor runs initialize(), which creates every Provider and MembersInjector in dependency
 * order. Each provider can then be handed to the factories built after it. Most providers are
 * wrapped in DoubleCheck.provider, so the first get() creates the object and later calls on this
 * component return that same instance. The getter methods hand out those objects. The inject
 * methods fill the fields of objects the Android framework creates, such as activities, fragments
 * and the service.
 */
package anda.travel.passenger.common;

import android.content.Context;
import anda.travel.passenger.api.FeedbackApi;
import anda.travel.passenger.api.MessageApi;
import anda.travel.passenger.api.OrderApiService;
import anda.travel.passenger.api.OrderTripApi;
import anda.travel.passenger.api.PassengerApi;
import anda.travel.passenger.core.BusinessManager;
import anda.travel.passenger.core.BusinessManagerFactory;
import anda.travel.passenger.core.SysConfigInjector;
import anda.travel.passenger.core.SysConfigManager;
import anda.travel.passenger.data.account.AccountServiceFactory;
import anda.travel.passenger.data.account.AccountServiceImpl;
import anda.travel.passenger.data.local.UserLocalSource;
import anda.travel.passenger.data.local.UserLocalSourceFactory;
import anda.travel.passenger.data.remote.UserRemoteSource;
import anda.travel.passenger.data.remote.UserRemoteSourceFactory;
import anda.travel.passenger.data.address.AddressRepository;
import anda.travel.passenger.data.address.AddressRepository_Factory;
import anda.travel.passenger.data.address.AddressType;
import anda.travel.passenger.data.address.AddressTypeFactory;
import anda.travel.passenger.data.address.local.AddressLocalSource;
import anda.travel.passenger.data.address.local.AddressLocalSourceFactory;
import anda.travel.passenger.data.address.local.AddressLocalSource_MembersInjector;
import anda.travel.passenger.data.address.remote.AddressRemoteSource;
import anda.travel.passenger.data.address.remote.AddressRemoteSourceFactory;
import anda.travel.passenger.data.business.BusinessRepository;
import anda.travel.passenger.data.business.BusinessRepositoryFactory;
import anda.travel.passenger.data.feedback.FeedbackServiceFactory;
import anda.travel.passenger.data.feedback.FeedbackServiceImpl;
import anda.travel.passenger.data.location.LocationRepository;
import anda.travel.passenger.data.location.LocationRepositoryFactory;
import anda.travel.passenger.data.location.LocationRepository_MembersInjector;
import anda.travel.passenger.data.log.LogUploadPresenter;
import anda.travel.passenger.data.log.LogUploadPresenter_Factory;
import anda.travel.passenger.data.log.LogUploadPresenter_MembersInjector;
import anda.travel.passenger.data.message.MessageRepository;
import anda.travel.passenger.data.message.MessageRepositoryFactory;
import anda.travel.passenger.data.message.MessageSource;
import anda.travel.passenger.data.message.MessageSourceFactory;
import anda.travel.passenger.data.network.NetworkMonitor;
import anda.travel.passenger.data.network.NetworkMonitor_Factory;
import anda.travel.passenger.data.order.OrderRepository;
import anda.travel.passenger.data.order.OrderRepository_Factory;
import anda.travel.passenger.data.order.memory.MemoryOrderRepository;
import anda.travel.passenger.data.order.memory.MemoryOrderRepositoryFactory;
import anda.travel.passenger.data.order.remote.RemoteOrderRepository;
import anda.travel.passenger.data.order.remote.RemoteOrderRepositoryFactory;
import anda.travel.passenger.data.params.UserLocationParams;
import anda.travel.passenger.data.params.UserLocationParams_Factory;
import anda.travel.passenger.data.route.RouteRepository;
import anda.travel.passenger.data.route.RouteRepositoryFactory;
import anda.travel.passenger.data.route.local.RouteLocalSource;
import anda.travel.passenger.data.route.local.RouteLocalSourceFactory;
import anda.travel.passenger.data.route.local.RouteLocalSource_MembersInjector;
import anda.travel.passenger.data.route.remote.RouteRemoteSource;
import anda.travel.passenger.data.route.remote.RouteRemoteSourceFactory;
import anda.travel.passenger.data.state.StateRepository;
import anda.travel.passenger.data.state.StateRepositoryFactory;
import anda.travel.passenger.data.wallet.WalletServiceFactory;
import anda.travel.passenger.data.wallet.WalletServiceImpl;
import anda.travel.passenger.module.airport.AirportFragment;
import anda.travel.passenger.module.airport.AirportFragment_MembersInjector;
import anda.travel.passenger.module.guide.GuideActivity;
import anda.travel.passenger.module.guide.GuideActivity_MembersInjector;
import anda.travel.passenger.module.home.MainActivity;
import anda.travel.passenger.module.home.MainActivity_MembersInjector;
import anda.travel.passenger.module.home.special.SpecialHomeFragment;
import anda.travel.passenger.module.home.special.SpecialHomeFragment_MembersInjector;
import anda.travel.passenger.module.launch.LaunchActivity;
import anda.travel.passenger.module.launch.LaunchActivity_MembersInjector;
import anda.travel.passenger.module.login.protocol.ProtocolActivity;
import anda.travel.passenger.module.login.protocol.ProtocolActivity_MembersInjector;
import anda.travel.passenger.module.person.UserInfoActivity;
import anda.travel.passenger.module.person.UserInfoActivity_MembersInjector;
import anda.travel.passenger.module.safety.SafetyActivity;
import anda.travel.passenger.module.safety.SafetyActivity_MembersInjector;
import anda.travel.passenger.module.safety.onebtnalarm.OneBtnAlarmActivity;
import anda.travel.passenger.module.safety.onebtnalarm.OneBtnAlarmActivity_MembersInjector;
import anda.travel.passenger.service.socket.SocketService;
import anda.travel.passenger.service.socket.SocketService_MembersInjector;
import anda.travel.passenger.util.user.UserManager;
import anda.travel.passenger.util.user.UserManager_MembersInjector;
import anda.travel.utils.PreferenceHelper;
import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class DaggerAppComponent implements AppComponent {
  /**
   * Assigned in initialize() and used only by injectApplication(); like every field here, it stays
   * null until the constructor has run initialize().
   */
  private MembersInjector<Application> applicationMembersInjector;
  private Provider<Context> contextProvider;
  private Provider<PreferenceHelper> utilsProvider;
  private Provider<BusinessManager> paramsProvider;
  private Provider<UserLocationParams> userLocationProvider;
  private Provider<UserLocalSource> localRepositoryProvider;
  /**
   * Despite its name, this supplies the module's FeedbackApi. It is shared by the address and
   * route remote sources, the user remote source and the feedback service, so all of them get the
   * one cached instance.
   */
  private Provider<FeedbackApi> retrofitProvider;
  /**
   * Supplies the module's PassengerApi. It is shared by the user remote source, the remote order
   * repository, the log upload presenter and the wallet service.
   */
  private Provider<PassengerApi> okHttpProvider;
  private MembersInjector<AddressLocalSource> cacheFactoryProvider;
  private Provider<AddressLocalSource> cacheEntryProvider;
  private Provider<AddressRemoteSource> cacheStoreProvider;
  private Provider<AddressType> cacheManagerProvider;
  private Provider<UserRemoteSource> remoteRepositoryProvider;
  private Provider<AccountServiceImpl> userRepositoryProvider;
  private MembersInjector<RouteLocalSource> routeFactoryProvider;
  private Provider<RouteLocalSource> routeProvider;
  private Provider<RouteRemoteSource> routeStoreProvider;
  private Provider<RouteRepository> orderRepositoryProvider;
  private Provider<MessageApi> socketProvider;
  private Provider<MessageSource> messageRepositoryProvider;
  private Provider<MessageRepository> messageProvider;
  private MembersInjector<LocationRepository> mapFactoryProvider;
  private Provider<LocationRepository> mapProvider;
  private Provider<MemoryOrderRepository> tripCacheProvider;
  private Provider<OrderApiService> driverProvider;
  private Provider<OrderTripApi> passengerProvider;
  private Provider<RemoteOrderRepository> tripStateProvider;
  private Provider<OrderRepository> tripRepositoryProvider;
  private MembersInjector<LogUploadPresenter> carLazyProvider;
  private Provider<LogUploadPresenter> carProvider;
  private Provider<BusinessRepository> homeRepositoryProvider;
  private Provider<StateRepository> stateProvider;
  private Provider<FeedbackServiceImpl> voucherProvider;
  private Provider<WalletServiceImpl> couponProvider;
  private Provider<NetworkMonitor> cacheProvider;
  private MembersInjector<UserManager> userManagerMembers;
  private MembersInjector<SysConfigManager> sysConfigManagerMembers;
  private MembersInjector<LaunchActivity> launchActivityMembers;
  private MembersInjector<GuideActivity> guideActivityMembers;
  private MembersInjector<MainActivity> mainActivityMembers;
  private MembersInjector<SocketService> socketServiceMembers;
  private MembersInjector<SpecialHomeFragment> specialHomeMembers;
  private MembersInjector<AirportFragment> airportMembers;
  private MembersInjector<BaseActivity> baseActivityMembers;
  private MembersInjector<UserInfoActivity> userInfoActivityMembers;
  private MembersInjector<OneBtnAlarmActivity> oneBtnAlarmMembers;
  private MembersInjector<SafetyActivity> safetyActivityMembers;
  private Provider<AddressRepository> addressRepositoryProvider;
  private MembersInjector<ProtocolActivity> protocolActivityMembers;

  /**
   * Private, so it is reached only through Builder.build(), which has already rejected a missing
   * module. The assert runs only when assertions are enabled.
   */
  private DaggerAppComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * The order of assignments matters. Each factory receives the provider fields as they are at
   * that moment, so using a field before its assignment would pass null. For example,
   * paramsProvider is declared before cacheManagerProvider, yet it is built later at 180 because
   * BusinessManagerFactory needs that provider.
   */
  private void initialize(final Builder builder) {

    // The context comes from the module once, on first use. PreferenceHelper and the other context
    // users below all share it.
    this.contextProvider = DoubleCheck.provider(AppModule_ProvideContextFactory.create(builder.module));

    this.utilsProvider =
        DoubleCheck.provider(AppModule_ProvidePreferenceHelperFactory.create(builder.module, contextProvider));

    // Not wrapped in DoubleCheck, so no caching is added at this level for the user local source.
    this.localRepositoryProvider = 
        UserLocalSourceFactory.newFactory(utilsProvider);

    this.retrofitProvider =
        DoubleCheck.provider(AppModule_ProvideFeedbackApiFactory.create(builder.module, utilsProvider));

    this.okHttpProvider =
        DoubleCheck.provider(AppModule_ProvidePassengerApiFactory.create(builder.module, utilsProvider));

    // A MembersInjector that receives the PreferenceHelper provider. It is built before
    // cacheEntryProvider because AddressLocalSourceFactory takes it as an argument.
    this.cacheFactoryProvider = AddressLocalSource_MembersInjector.create(utilsProvider);

    this.cacheEntryProvider =
        DoubleCheck.provider(AddressLocalSourceFactory.create(cacheFactoryProvider));

    this.cacheStoreProvider =
        DoubleCheck.provider(AddressRemoteSourceFactory.create(retrofitProvider));

    // AddressType is built from both the local and the remote address source, so both of those
    // must already be assigned.
    this.cacheManagerProvider =
        DoubleCheck.provider(
            AddressTypeFactory.create(cacheEntryProvider, cacheStoreProvider));

    this.paramsProvider =
        DoubleCheck.provider(
            BusinessManagerFactory.create(utilsProvider, cacheManagerProvider));

    this.userLocationProvider =
        DoubleCheck.provider(UserLocationParams_Factory.create(utilsProvider));

    // Also not wrapped in DoubleCheck. It needs the two API providers, BusinessManager, the
    // context and UserLocationParams, which is why it comes after all of them.
    this.remoteRepositoryProvider =
        UserRemoteSourceFactory.newFactory(
            retrofitProvider, okHttpProvider, paramsProvider, contextProvider, userLocationProvider);

    // AccountServiceImpl combines the local and remote user sources with PreferenceHelper.
    // getUserRepository() and several injectors share this cached instance.
    this.userRepositoryProvider =
        DoubleCheck.provider(
            AccountServiceFactory.create(
                localRepositoryProvider, remoteRepositoryProvider, utilsProvider));

    // Same pattern as the address pair: this injector is created first and then passed to
    // RouteLocalSourceFactory together with PreferenceHelper.
    this.routeFactoryProvider = RouteLocalSource_MembersInjector.create(utilsProvider);

    this.routeProvider =
        DoubleCheck.provider(RouteLocalSourceFactory.create(routeFactoryProvider, utilsProvider));

    this.routeStoreProvider =
        DoubleCheck.provider(RouteRemoteSourceFactory.create(retrofitProvider));

    this.mapFactoryProvider = LocationRepository_MembersInjector.create(utilsProvider);

    this.mapProvider =
        DoubleCheck.provider(
            LocationRepositoryFactory.create(mapFactoryProvider, contextProvider));

    // Despite its name, this provides the RouteRepository. It is built from the local and remote
    // route sources plus the LocationRepository, and getRouteRepository() returns it.
    this.orderRepositoryProvider =
        DoubleCheck.provider(
            RouteRepositoryFactory.create(routeProvider, routeStoreProvider, mapProvider));

    this.socketProvider =
        DoubleCheck.provider(AppModule_ProvideMessageApiFactory.create(builder.module, utilsProvider));

    // The message source needs the MessageApi from the module and UserLocationParams.
    // MessageRepository then wraps this cached source.
    this.messageRepositoryProvider =
        DoubleCheck.provider(
            MessageSourceFactory.create(socketProvider, userLocationProvider));

    this.messageProvider =
        DoubleCheck.provider(MessageRepositoryFactory.create(messageRepositoryProvider));

    // The in-memory order store takes no dependencies, so its factory is fetched with
    // getInstance() rather than create().
    this.tripCacheProvider =
        DoubleCheck.provider(MemoryOrderRepositoryFactory.getInstance());

    this.driverProvider =
        DoubleCheck.provider(AppModule_ProvideOrderApiServiceFactory.create(builder.module, utilsProvider));

    this.passengerProvider =
        DoubleCheck.provider(AppModule_ProvideOrderTripApiFactory.create(builder.module, utilsProvider));

    // The remote order repository takes six providers: two APIs unique to it, the shared
    // PassengerApi, BusinessManager, UserLocationParams and PreferenceHelper.
    this.tripStateProvider =
        DoubleCheck.provider(
            RemoteOrderRepositoryFactory.create(
                driverProvider,
                okHttpProvider,
                passengerProvider,
                paramsProvider,
                userLocationProvider,
                utilsProvider));

    // OrderRepository joins the in-memory store, the remote repository and the account service. It
    // is handed to the business repository, to getTripRepository() and to several injectors, so
    // they all see one instance.
    this.tripRepositoryProvider =
        DoubleCheck.provider(
            OrderRepository_Factory.create(
                tripCacheProvider, tripStateProvider, userRepositoryProvider));

    this.carLazyProvider =
        LogUploadPresenter_MembersInjector.create(utilsProvider);

    // The LogUploadPresenter gets PreferenceHelper through carLazyProvider and the PassengerApi
    // directly. Most activity injectors below receive this provider first.
    this.carProvider =
        DoubleCheck.provider(
            LogUploadPresenter_Factory.create(carLazyProvider, okHttpProvider));

    // Built after both the route repository and the order repository because it takes them, along
    // with the context.
    this.homeRepositoryProvider =
        DoubleCheck.provider(
            BusinessRepositoryFactory.create(contextProvider, orderRepositoryProvider, tripRepositoryProvider));

    this.stateProvider =
        DoubleCheck.provider(StateRepositoryFactory.getInstance());

    this.voucherProvider =
        DoubleCheck.provider(FeedbackServiceFactory.create(retrofitProvider));

    this.couponProvider =
        DoubleCheck.provider(
            WalletServiceFactory.create(okHttpProvider, paramsProvider, userLocationProvider));

    // Not wrapped in DoubleCheck, so getNetworkMonitor() adds no caching of its own.
    this.cacheProvider =
        NetworkMonitor_Factory.create(contextProvider);

    this.userManagerMembers =
        UserManager_MembersInjector.create(utilsProvider);

    this.sysConfigManagerMembers =
        SysConfigInjector.create(utilsProvider);

    // From here on, the injectors receive providers rather than objects. The values are taken from
    // the providers when injectMembers runs, not now.
    this.launchActivityMembers =
        LaunchActivity_MembersInjector.create(
            carProvider, utilsProvider, cacheManagerProvider, paramsProvider, mapProvider);

    this.guideActivityMembers =
        GuideActivity_MembersInjector.create(carProvider, utilsProvider);

    this.applicationMembersInjector =
        Application_MembersInjector.create(utilsProvider);

    this.mainActivityMembers =
        MainActivity_MembersInjector.create(
            carProvider,
            utilsProvider,
            homeRepositoryProvider,
            tripRepositoryProvider,
            userRepositoryProvider,
            orderRepositoryProvider,
            paramsProvider);

    this.socketServiceMembers =
        SocketService_MembersInjector.create(userRepositoryProvider, tripRepositoryProvider, utilsProvider);

    // Both fragment injectors need only the BusinessRepository, so both fragments share its cached
    // instance.
    this.specialHomeMembers =
        SpecialHomeFragment_MembersInjector.create(homeRepositoryProvider);

    this.airportMembers =
        AirportFragment_MembersInjector.create(homeRepositoryProvider);

    this.baseActivityMembers =
          BaseActivity_MembersInjector.create(carProvider, utilsProvider);

    this.userInfoActivityMembers =
          UserInfoActivity_MembersInjector.create(
            carProvider, utilsProvider, userRepositoryProvider);

    this.oneBtnAlarmMembers =
          OneBtnAlarmActivity_MembersInjector.create(
            carProvider, utilsProvider, mapProvider, userRepositoryProvider, tripRepositoryProvider);

    this.safetyActivityMembers =
          SafetyActivity_MembersInjector.create(
            carProvider, utilsProvider, tripRepositoryProvider);

    // Depends only on LocationRepository, so building it this late is harmless. It is exposed
    // through addressRepository().
    this.addressRepositoryProvider =
        DoubleCheck.provider(AddressRepository_Factory.create(mapProvider));

    this.protocolActivityMembers =
          ProtocolActivity_MembersInjector.create(utilsProvider);
  }

  /**
   * Each getter returns provider.get(). For a DoubleCheck-wrapped provider, repeated calls on this
   * component return the same object. For example, two calls to getUserRepository() yield one
   * AccountServiceImpl.
   */
  @Override
  public AccountServiceImpl getUserRepository() {
    return userRepositoryProvider.get();
  }

  @Override
  public RouteRepository getRouteRepository() {
    return orderRepositoryProvider.get();
  }

  @Override
  public MessageRepository getMessageRepository() {
    return messageProvider.get();
  }

  @Override
  public OrderRepository getTripRepository() {
    return tripRepositoryProvider.get();
  }

  @Override
  public LocationRepository getLocationRepository() {
    return mapProvider.get();
  }

  @Override
  public LogUploadPresenter getLogUploadPresenter() {
    return carProvider.get();
  }

  @Override
  public BusinessRepository getHomeRepository() {
    return homeRepositoryProvider.get();
  }

  @Override
  public StateRepository getStateRepository() {
    return stateProvider.get();
  }

  @Override
  public FeedbackServiceImpl getFeedbackService() {
    return voucherProvider.get();
  }

  @Override
  public WalletServiceImpl getWalletService() {
    return couponProvider.get();
  }

  @Override
  public AddressType getCacheManager() {
    return cacheManagerProvider.get();
  }

  @Override
  public NetworkMonitor getNetworkMonitor() {
    // This provider is not DoubleCheck-wrapped, so this getter does not cache at this level.
    return cacheProvider.get();
  }

  @Override
  public PreferenceHelper getPreferenceHelper() {
    return utilsProvider.get();
  }

  @Override
  public BusinessManager getBusinessManager() {
    return paramsProvider.get();
  }

  @Override
  public UserLocationParams getUserLocation() {
    return userLocationProvider.get();
  }

  @Override
  public AddressRepository addressRepository() {
    return addressRepositoryProvider.get();
  }

  /**
   * The inject methods only fill the fields of an object that was created elsewhere. Each one
   * delegates to the matching injector built in initialize().
   */
  @Override
  public void injectUserManager(UserManager userManager) {
    userManagerMembers.injectMembers(userManager);
  }

  @Override
  public void injectSysConfigManager(SysConfigManager sysConfigManager) {
    sysConfigManagerMembers.injectMembers(sysConfigManager);
  }

  @Override
  public void injectLaunchActivity(LaunchActivity launchActivity) {
    launchActivityMembers.injectMembers(launchActivity);
  }

  @Override
  public void injectGuideActivity(GuideActivity guideActivity) {
    guideActivityMembers.injectMembers(guideActivity);
  }

  @Override
  public void injectApplication(Application application) {
    // Fills the Application's fields from PreferenceHelper, through Application_MembersInjector.
    applicationMembersInjector.injectMembers(application);
  }

  @Override
  public void injectMainActivity(MainActivity mainActivity) {
    mainActivityMembers.injectMembers(mainActivity);
  }

  @Override
  public void injectSocketService(SocketService socketService) {
    socketServiceMembers.injectMembers(socketService);
  }

  @Override
  public void injectSpecialHome(SpecialHomeFragment specialHome) {
    specialHomeMembers.injectMembers(specialHome);
  }

  @Override
  public void injectAirport(AirportFragment airport) {
    airportMembers.injectMembers(airport);
  }

  @Override
  public void injectBaseActivity(BaseActivity baseActivity) {
    baseActivityMembers.injectMembers(baseActivity);
  }

  @Override
  public void injectUserInfoActivity(UserInfoActivity accountActivity) {
    // The parameter is named accountActivity, but it is a UserInfoActivity. It receives the log
    // presenter, PreferenceHelper and the account service.
    userInfoActivityMembers.injectMembers(accountActivity);
  }

  @Override
  public void injectOneBtnAlarm(OneBtnAlarmActivity oneBtnAlarm) {
    oneBtnAlarmMembers.injectMembers(oneBtnAlarm);
  }

  @Override
  public void injectSafetyActivity(SafetyActivity safetyActivity) {
    safetyActivityMembers.injectMembers(safetyActivity);
  }

  @Override
  public void inject(ProtocolActivity protocolActivity) {
    // Unlike the others, this method is named plain inject. It is distinguished only by its
    // ProtocolActivity parameter, which receives PreferenceHelper.
    protocolActivityMembers.injectMembers(protocolActivity);
  }

  /**
   * Collects the one required AppModule. Each build() creates a separate component with its own
   * cached instances.
   */
  public static final class Builder {
    private AppModule module;

    private Builder() {}

    /**
     * Throws IllegalStateException naming AppModule's canonical class name followed by " must be
     * set" when setModule was never called.
     */
    public AppComponent build() {
      if (module == null) {
        throw new IllegalStateException(AppModule.class.getCanonicalName()
                + " must be set");
      }
      return new DaggerAppComponent(this);
    }

    public Builder setModule(AppModule module) {
      // Preconditions.checkNotNull throws NullPointerException on null. The method returns this so
      // calls can be chained, as in builder().setModule(m).build().
      this.module = Preconditions.checkNotNull(module);
      return this;
    }
  }
}
