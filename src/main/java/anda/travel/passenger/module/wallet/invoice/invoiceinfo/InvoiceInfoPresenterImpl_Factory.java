/*
 * Builds InvoiceInfoPresenterImpl instances. get delegates to createPresenter, which constructs a
 * presenter from the current view and account service providers. It then runs the members injector
 * on the new presenter before returning it.
 */
package anda.travel.passenger.module.wallet.invoice.invoiceinfo;

import anda.travel.passenger.data.account.AccountServiceImpl;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class InvoiceInfoPresenterImpl_Factory implements Factory<InvoiceInfoPresenterImpl> {
  private final MembersInjector<InvoiceInfoPresenterImpl> membersInjector;
  private final Provider<InvoiceInfoContract.InvoiceInfoView> viewProvider;
  private final Provider<AccountServiceImpl> repositoryProvider;

  @Override
  public InvoiceInfoPresenterImpl get() {
    // Nothing is cached, so every call yields a new presenter.
    return createPresenter();
  }

  public InvoiceInfoPresenterImpl_Factory(
      MembersInjector<InvoiceInfoPresenterImpl> membersInjector,
      Provider<InvoiceInfoContract.InvoiceInfoView> viewProvider,
      Provider<AccountServiceImpl> repositoryProvider) {
    // Each assert applies only when JVM assertions are enabled.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert viewProvider != null;
    this.viewProvider = viewProvider;
    assert repositoryProvider != null;
    this.repositoryProvider = repositoryProvider;
  }

  public InvoiceInfoPresenterImpl createPresenter() {
    // Members are injected after the constructor has run, so fields set by membersInjector are not
    // yet available inside the constructor.
    return MembersInjectors.injectMembers(
        membersInjector, new InvoiceInfoPresenterImpl(viewProvider.get(), repositoryProvider.get()));
  }

  public static Factory<InvoiceInfoPresenterImpl> create(
      MembersInjector<InvoiceInfoPresenterImpl> membersInjector,
      Provider<InvoiceInfoContract.InvoiceInfoView> viewProvider,
      Provider<AccountServiceImpl> repositoryProvider) {
    return new InvoiceInfoPresenterImpl_Factory(membersInjector, viewProvider, repositoryProvider);
  }
}
