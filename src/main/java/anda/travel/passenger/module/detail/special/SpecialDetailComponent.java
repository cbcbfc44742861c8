/*
 * Builds the object graph for SpecialDetailFragment. initialize wires providers in dependency
 * order. Preferences, location, order, feedback and account services come from AppComponent
 * through small factories that reject nulls, and the view comes from SpecialDetailModule.
 * MapRepository is built on the location provider. These feed the presenter provider, which is
 * paired with preferences in the fragment injector that inject applies. The Builder needs both the
 * module and AppComponent before build succeeds.
 */
package anda.travel.passenger.module.detail.special;

import anda.travel.passenger.common.AppComponent;
import anda.travel.passenger.data.account.AccountServiceImpl;
import anda.travel.passenger.data.feedback.FeedbackServiceImpl;
import anda.travel.passenger.data.location.LocationRepository;
import anda.travel.passenger.data.map.MapRepository;
import anda.travel.passenger.data.map.MapRepository_Factory;
import anda.travel.passenger.data.order.OrderRepository;
import anda.travel.utils.PreferenceHelper;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * 订单详情的注入：SpecialDetailFragment 的 presenter 和 preferences
 */
public final class SpecialDetailComponent {
  /**
   * Shared by two injectors: the presenter's member injection and the fragment's member injection.
   */
  private Provider<PreferenceHelper> preferencesProvider;

  private MembersInjector<SpecialDetailPresenter> presenterInjector;

  private Provider<SpecialDetailContract.View> viewProvider;

  private Provider<LocationRepository> locationProvider;

  private Provider<MapRepository> mapRepositoryProvider;

  private Provider<OrderRepository> orderRepositoryProvider;

  private Provider<FeedbackServiceImpl> feedbackServiceProvider;

  private Provider<AccountServiceImpl> accountServiceProvider;

  private Provider<SpecialDetailPresenter> presenterProvider;

  private MembersInjector<SpecialDetailFragment> fragmentInjector;

  private SpecialDetailComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters because each provider field is read by a later statement. Moving an assignment
   * below its first use would pass a null provider.
   */
  private void initialize(final Builder builder) {

    this.preferencesProvider =
        new Factory<PreferenceHelper>() {
          // Each anonymous factory copies the AppComponent when it is built and queries it on
          // every get. The factory itself holds no result.
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public PreferenceHelper get() {
            return Preconditions.checkNotNull(
                appComponent.getPreferenceHelper(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    // The presenter's own member injection uses the same preferences provider as the fragment.
    this.presenterInjector = SpecialDetailPresenter_MembersInjector.create(preferencesProvider);

    this.viewProvider = SpecialDetailModule_ProvideViewFactory.create(builder.specialDetailModule);

    this.locationProvider =
        new Factory<LocationRepository>() {
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public LocationRepository get() {
            return Preconditions.checkNotNull(
                appComponent.getLocationRepository(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    // MapRepository is built on the same location provider that the presenter also receives
    // directly below.
    this.mapRepositoryProvider = MapRepository_Factory.create(locationProvider);

    this.orderRepositoryProvider =
        new Factory<OrderRepository>() {
          private final AppComponent appComponent = builder.appComponent;

          // Getter names differ from the types: OrderRepository is read from getTripRepository
          // here, and AccountServiceImpl from getUserRepository below.
          @Override
          public OrderRepository get() {
            return Preconditions.checkNotNull(
                appComponent.getTripRepository(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    this.feedbackServiceProvider =
        new Factory<FeedbackServiceImpl>() {
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public FeedbackServiceImpl get() {
            return Preconditions.checkNotNull(
                appComponent.getFeedbackService(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    this.accountServiceProvider =
        new Factory<AccountServiceImpl>() {
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public AccountServiceImpl get() {
            return Preconditions.checkNotNull(
                appComponent.getUserRepository(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    // Arguments must follow the factory's parameter order. The location provider is passed both
    // directly and inside MapRepository.
    this.presenterProvider =
        SpecialDetailPresenterFactory.create(
            presenterInjector,
            viewProvider,
            mapRepositoryProvider,
            orderRepositoryProvider,
            feedbackServiceProvider,
            accountServiceProvider,
            locationProvider);

    // The fragment injector sets the presenter first, then preferences.
    this.fragmentInjector =
        SpecialDetailFragment_MembersInjector.create(presenterProvider, preferencesProvider);
  }

  /**
   * Fills the fragment's presenter and preferences fields. A null fragment throws
   * NullPointerException from the injector.
   */
  public void inject(SpecialDetailFragment specialDetailFragment) {
    fragmentInjector.injectMembers(specialDetailFragment);
  }

  public static final class Builder {
    private SpecialDetailModule specialDetailModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * A missing module or app component fails with IllegalStateException naming the class that was
     * not set.
     */
    public SpecialDetailComponent build() {
      if (specialDetailModule == null) {
        throw new IllegalStateException(SpecialDetailModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new SpecialDetailComponent(this);
    }

    public Builder specialDetailModule(SpecialDetailModule specialDetailModule) {
      // Null is rejected here, at the setter, so build's checks catch only setters that were never
      // called.
      this.specialDetailModule = Preconditions.checkNotNull(specialDetailModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
