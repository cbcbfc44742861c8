/*
 * Wires the invoice-details screen with Dagger. The account service and preference helper are read
 * from the application component, and the view comes from InvoiceInfoModule. Together they build
 * InvoiceInfoPresenterImpl, which is set into the fragment's presenter field. Create it through
 * Builder with both the module and the application component, then call inject on the fragment.
 */
package anda.travel.passenger.module.wallet.invoice.invoiceinfo;

import anda.travel.passenger.common.AppComponent;
import anda.travel.passenger.data.account.AccountServiceImpl;
import anda.travel.utils.PreferenceHelper;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class InvoiceInfoComponent implements InvoiceInfoInjector {
  private Provider<AccountServiceImpl> repositoryProvider;

  private Provider<PreferenceHelper> preferenceHelperProvider;

  private MembersInjector<InvoiceInfoPresenterImpl> presenterMembersInjector;

  private Provider<InvoiceInfoContract.InvoiceInfoView> viewProvider;

  private Provider<InvoiceInfoPresenterImpl> presenterProvider;


  private MembersInjector<InvoiceInfoFragment> fragmentMembersInjector;

  private InvoiceInfoComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    // Each get asks the application component again. A null result fails at once with this message
    // instead of reaching the presenter.
    this.repositoryProvider = new Factory<AccountServiceImpl>() {
      private final AppComponent appComponent = builder.appComponent;

      @Override
      public AccountServiceImpl get() {
        return provide();
      }

      public AccountServiceImpl provide() {
        return Preconditions.checkNotNull(
            appComponent.getUserRepository(),
            "Cannot return null from a non-@Nullable component method");

      }
    };

    this.preferenceHelperProvider = new Factory<PreferenceHelper>() {
      private final AppComponent appComponent = builder.appComponent;

      @Override
      public PreferenceHelper get() {
        return provide();
      }

      public PreferenceHelper provide() {
        return Preconditions.checkNotNull(
            appComponent.getPreferenceHelper(),
            "Cannot return null from a non-@Nullable component method");

      }
    };

    // Fills the presenter's injected preference-helper member after it is constructed.
    this.presenterMembersInjector =
        InvoiceInfoPresenterImpl_MembersInjector.create(preferenceHelperProvider);

    this.viewProvider =
        InvoiceInfoModule_ProvideViewFactory.create(builder.invoiceInfoModule);

    // Combines constructor arguments (view and repository) with member injection through
    // presenterMembersInjector.
    this.presenterProvider = InvoiceInfoPresenterImpl_Factory.create(
        presenterMembersInjector, viewProvider, repositoryProvider);

    // Sets InvoiceInfoFragment.presenter from presenterProvider.
    this.fragmentMembersInjector = InvoiceInfoFragment_MembersInjector.create(
        presenterProvider);
  }

  @Override
  public void inject(InvoiceInfoFragment invoiceInfoFragment) {
    fragmentMembersInjector.injectMembers(invoiceInfoFragment);
  }

  public static final class Builder {
    private InvoiceInfoModule invoiceInfoModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * Both setters must have been called, or build throws IllegalStateException naming the missing
     * type. A null argument is already rejected by checkNotNull in the setters.
     */
    public InvoiceInfoInjector build() {
      if (invoiceInfoModule == null) {
        throw new IllegalStateException(InvoiceInfoModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new InvoiceInfoComponent(this);
    }

    public Builder invoiceInfoModule(InvoiceInfoModule invoiceInfoModule) {
      this.invoiceInfoModule = Preconditions.checkNotNull(invoiceInfoModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
