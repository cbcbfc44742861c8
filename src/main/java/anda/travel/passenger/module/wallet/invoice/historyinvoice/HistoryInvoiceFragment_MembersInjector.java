/*
 * Sets a HistoryInvoiceFragment's presenter field from a provider. create builds the injector, and
 * injectMembers rejects a null fragment before assigning.
 */
package anda.travel.passenger.module.wallet.invoice.historyinvoice;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HistoryInvoiceFragment_MembersInjector
    implements MembersInjector<HistoryInvoiceFragment> {
  private final Provider<HistoryInvoicePresenter> presenterProvider;

  public HistoryInvoiceFragment_MembersInjector(Provider<HistoryInvoicePresenter> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<HistoryInvoiceFragment> create(
      Provider<HistoryInvoicePresenter> presenterProvider) {
    return new HistoryInvoiceFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(HistoryInvoiceFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The provider is asked again on every injection, so the fragment gets whichever presenter it
    // returns at that moment.
    instance.presenter = presenterProvider.get();
  }
}
