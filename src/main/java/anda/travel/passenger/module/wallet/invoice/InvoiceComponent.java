/*
 * Wires the invoice screen's dependencies. The builder collects an InvoiceModule and an
 * AppComponent, initialize turns them into a chain of providers, and inject fills an
 * InvoiceFragment's presenter. Each presenter request builds a new InvoicePresenter from the
 * module's view and the app component's account repository, then sets its preference helper. Both
 * builder values must be set before build, and the two app-level providers call the app component
 * on every request.
 */
package anda.travel.passenger.module.wallet.invoice;

import anda.travel.passenger.common.AppComponent;
import anda.travel.passenger.data.account.AccountServiceImpl;
import anda.travel.utils.PreferenceHelper;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 *  领取发票模块注入类
 */
public final class InvoiceComponent implements InvoiceFragmentComponent {
  private Provider<InvoiceContract.View> viewProvider;

  private Provider<AccountServiceImpl> repositoryProvider;

  private Provider<InvoicePresenter> presenterProvider;

  private MembersInjector<InvoiceFragment> invoiceFragmentMembersInjector;

  private Provider<PreferenceHelper> preferenceHelperProvider;

  private MembersInjector<InvoicePresenter> invoicePresenterMembersInjector;

  /**
   * The assert only runs when assertions are enabled; build has already rejected missing values.
   */
  private InvoiceComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    // Each get fetches the helper from the app component. A null return becomes a
    // NullPointerException carrying the message below.
    this.preferenceHelperProvider =
        new Factory<PreferenceHelper>() {
          // Copied from the builder when this provider is created, so the provider no longer reads
          // the builder afterwards.
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public PreferenceHelper get() {
            return Preconditions.checkNotNull(
                appComponent.getPreferenceHelper(), "Cannot return null from a non-@Nullable component method");
          }
        };

    // Created before presenterProvider because the presenter factory applies it to every new
    // presenter.
    this.invoicePresenterMembersInjector = InvoicePresenter_MembersInjector.create(preferenceHelperProvider);
    this.viewProvider = InvoiceModuleFactory.create(builder.module);
    this.repositoryProvider =
        new Factory<AccountServiceImpl>() {
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public AccountServiceImpl get() {
            return Preconditions.checkNotNull(
                appComponent.getUserRepository(), "Cannot return null from a non-@Nullable component method");
          }
        };

    // Takes the three providers assigned above, so it must come after them or it would receive
    // nulls.
    this.presenterProvider =
        InvoicePresenter_Factory.create(
            invoicePresenterMembersInjector, viewProvider, repositoryProvider);
    // Assigned last because it depends on presenterProvider.
    this.invoiceFragmentMembersInjector =
        InvoiceFragment_MembersInjector.create(presenterProvider);
  }

  @Override
  public void inject(InvoiceFragment invoiceFragment) {
    // Fills the fragment's injected fields through the provider chain set up in initialize.
    invoiceFragmentMembersInjector.injectMembers(invoiceFragment);
  }

  public static final class Builder {
    private InvoiceModule module;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * Both values are required. A missing one raises IllegalStateException naming the missing
     * type, with module checked first.
     */
    public InvoiceFragmentComponent build() {
      if (module == null) {
        throw new IllegalStateException(InvoiceModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new InvoiceComponent(this);
    }

    public Builder module(InvoiceModule module) {
      // Null is rejected here at once, so build only catches values that were never set.
      this.module = Preconditions.checkNotNull(module);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
