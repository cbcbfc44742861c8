/*
 * Assembles the invoice history screen's object graph from a HistoryInvoiceModule and the app-wide
 * AppComponent. initialize creates providers in dependency order: a preference-helper provider
 * feeding the presenter members injector, a view provider from the module, and a repository
 * provider. These feed a presenter factory, and last comes the fragment injector that uses it.
 * inject then fills a HistoryInvoiceFragment, and build throws unless both builder values were
 * set.
 */
package anda.travel.passenger.module.wallet.invoice.historyinvoice;

import anda.travel.passenger.common.AppComponent;
import anda.travel.passenger.data.account.AccountServiceImpl;
import anda.travel.utils.PreferenceHelper;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 *  历史发票模块注入类
 */
public final class HistoryInvoiceComponent implements HistoryInvoiceFragmentComponent {
  private Provider<HistoryInvoiceContract.View> viewProvider;

  private Provider<AccountServiceImpl> repositoryProvider;

  private Provider<HistoryInvoicePresenter> presenterProvider;

  private MembersInjector<HistoryInvoiceFragment> historyInvoiceFragmentMembersInjector;

  private Provider<PreferenceHelper> preferenceHelperProvider;

  private MembersInjector<HistoryInvoicePresenter> historyInvoicePresenterMembersInjector;

  private HistoryInvoiceComponent(Builder builder) {
    // Only active with assertions enabled; build already guarantees both builder values are
    // present.
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    this.preferenceHelperProvider =
        new Factory<PreferenceHelper>() {
          // Copied from the builder when this provider is made; each get then asks the app
          // component again.
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public PreferenceHelper get() {
            // checkNotNull turns a null from the app component into a NullPointerException with
            // this message.
            return Preconditions.checkNotNull(
                appComponent.getPreferenceHelper(), "Cannot return null from a non-@Nullable component method");
          }
        };

    // Must exist before the presenter factory below, which applies it to each new presenter.
    this.historyInvoicePresenterMembersInjector =
        HistoryInvoicePresenter_MembersInjector.create(preferenceHelperProvider);

    // The view comes from the module the fragment builds with itself in onAttach.
    this.viewProvider = HistoryInvoiceModuleFactory.create(builder.module);

    this.repositoryProvider =
        new Factory<AccountServiceImpl>() {
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public AccountServiceImpl get() {
            return Preconditions.checkNotNull(
                appComponent.getUserRepository(), "Cannot return null from a non-@Nullable component method");
          }
        };

    // Combines the three providers above, so moving it before them would hand it nulls.
    this.presenterProvider =
        HistoryInvoicePresenter_Factory.create(
            historyInvoicePresenterMembersInjector, viewProvider, repositoryProvider);

    // Assigned last because it depends on presenterProvider.
    this.historyInvoiceFragmentMembersInjector =
        HistoryInvoiceFragment_MembersInjector.create(presenterProvider);
  }

  @Override
  public void inject(HistoryInvoiceFragment historyInvoiceFragment) {
    // Fills the fragment's fields, including its presenter, through the chain built in initialize.
    historyInvoiceFragmentMembersInjector.injectMembers(historyInvoiceFragment);
  }

  public static final class Builder {
    private HistoryInvoiceModule module;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * Checks module first, then appComponent; the exception names whichever is missing.
     */
    public HistoryInvoiceFragmentComponent build() {
      if (module == null) {
        throw new IllegalStateException(
            HistoryInvoiceModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new HistoryInvoiceComponent(this);
    }

    public Builder module(HistoryInvoiceModule module) {
      // Null is rejected at the setter, so build's checks only catch values that were never set.
      this.module = Preconditions.checkNotNull(module);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
