/*
 * Builds the coupon screen's object graph. Builder collects a CouponModule and the app-wide
 * AppComponent, and build() refuses to proceed unless both are set. initialize creates the
 * providers in dependency order. The preference helper and wallet service come from AppComponent
 * and the view comes from the module. A presenter factory combines them, and a fragment injector
 * uses that factory. inject hands the fragment a presenter produced by that factory.
 */
package anda.travel.passenger.module.coupon;

import anda.travel.passenger.common.AppComponent;
import anda.travel.passenger.data.wallet.WalletServiceImpl;
import anda.travel.utils.PreferenceHelper;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerCouponComponent implements CouponComponent {
  private Provider<PreferenceHelper> preferenceHelperProvider;
  private MembersInjector<CouponPresenter> couponPresenterMembersInjector;
  private Provider<CouponContract.View> viewProvider;
  private Provider<WalletServiceImpl> walletServiceProvider;
  private Provider<CouponPresenter> couponPresenterProvider;
  private MembersInjector<CouponFragment> couponFragmentMembersInjector;

  private DaggerCouponComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Statement order matters here: each create call takes provider fields already assigned above
   * it, so moving one earlier would pass null.
   */
  private void initialize(final Builder builder) {
    this.preferenceHelperProvider =
        new Factory<PreferenceHelper>() {
          // The component is captured once; each get() asks it again and throws a
          // NullPointerException with this message if it returns null.
          private final AppComponent appComponent = builder.commonComponent;

          @Override
          public PreferenceHelper get() {
            return Preconditions.checkNotNull(
                appComponent.getPreferenceHelper(),
                "Cannot return null from a non-@Nullable component method");
          }
        };
    this.couponPresenterMembersInjector =
        CouponPresenterMembersInjector.create(preferenceHelperProvider);
    this.viewProvider = CouponModuleViewFactory.create(builder.module);
    this.walletServiceProvider =
        new Factory<WalletServiceImpl>() {
          private final AppComponent appComponent = builder.commonComponent;

          @Override
          public WalletServiceImpl get() {
            return Preconditions.checkNotNull(
                appComponent.getWalletService(),
                "Cannot return null from a non-@Nullable component method");
          }
        };
    // The presenter factory builds a new presenter on each get(), so each inject call receives its
    // own instance.
    this.couponPresenterProvider =
        CouponPresenterFactory.create(
            couponPresenterMembersInjector, viewProvider, walletServiceProvider);
    this.couponFragmentMembersInjector = CouponFragmentMembersInjector.create(couponPresenterProvider);
  }

  @Override
  public void inject(CouponFragment fragment) {
    couponFragmentMembersInjector.injectMembers(fragment);
  }

  public static final class Builder {
    private CouponModule module;
    private AppComponent commonComponent;

    private Builder() {}

    /**
     * A missing module or AppComponent fails here with an IllegalStateException naming the missing
     * type.
     */
    public CouponComponent build() {
      if (module == null) {
        throw new IllegalStateException(CouponModule.class.getCanonicalName() + " must be set");
      }
      if (commonComponent == null) {
        throw new IllegalStateException(
            AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerCouponComponent(this);
    }

    public Builder setModule(CouponModule module) {
      // Setters reject null at once with a NullPointerException and return the builder for
      // chaining.
      this.module = Preconditions.checkNotNull(module);
      return this;
    }

    public Builder setCommonComponent(AppComponent appComponent) {
      this.commonComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
