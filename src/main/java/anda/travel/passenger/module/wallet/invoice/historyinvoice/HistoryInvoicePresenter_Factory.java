/*
 * Builds a new HistoryInvoicePresenter on each get. It takes the history view and the account
 * repository from its providers, passes them to the constructor, then runs the members injector so
 * the preference helper is set before the presenter is returned. HistoryInvoiceComponent creates
 * one through create and passes it to the fragment injector, which asks it for presenters.
 */
package anda.travel.passenger.module.wallet.invoice.historyinvoice;

import anda.travel.passenger.data.account.AccountServiceImpl;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

/**
 *  历史账单 工厂类
 */
public final class HistoryInvoicePresenter_Factory implements Factory<HistoryInvoicePresenter> {
  private final MembersInjector<HistoryInvoicePresenter> membersInjector;

  private final Provider<HistoryInvoiceContract.View> viewProvider;

  private final Provider<AccountServiceImpl> repositoryProvider;

  public HistoryInvoicePresenter_Factory(
      MembersInjector<HistoryInvoicePresenter> membersInjector,
      Provider<HistoryInvoiceContract.View> viewProvider,
      Provider<AccountServiceImpl> repositoryProvider) {
    // Checked only when assertions are enabled; with them off, a null provider surfaces later
    // inside get.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert viewProvider != null;
    this.viewProvider = viewProvider;
    assert repositoryProvider != null;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public HistoryInvoicePresenter get() {
    // Provider values are fetched on every call, so each get yields a separate presenter instance.
    return MembersInjectors.injectMembers(
        membersInjector, new HistoryInvoicePresenter(viewProvider.get(), repositoryProvider.get()));
  }

  public static Factory<HistoryInvoicePresenter> create(
      MembersInjector<HistoryInvoicePresenter> membersInjector,
      Provider<HistoryInvoiceContract.View> viewProvider,
      Provider<AccountServiceImpl> repositoryProvider) {
    // Static entry point used by the component; it behaves like the constructor.
    return new HistoryInvoicePresenter_Factory(
        membersInjector, viewProvider, repositoryProvider);
  }

}
