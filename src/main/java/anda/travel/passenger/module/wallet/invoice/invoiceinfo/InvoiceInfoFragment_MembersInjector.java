/*
 * Fills an InvoiceInfoFragment's presenter field with an InvoiceInfoPresenterImpl from a provider.
 * create builds the injector, and injectMembers rejects a null fragment before assigning.
 */
package anda.travel.passenger.module.wallet.invoice.invoiceinfo;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class InvoiceInfoFragment_MembersInjector implements MembersInjector<InvoiceInfoFragment> {
  private final Provider<InvoiceInfoPresenterImpl> presenterProvider;

  public InvoiceInfoFragment_MembersInjector(Provider<InvoiceInfoPresenterImpl> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<InvoiceInfoFragment> create(
      Provider<InvoiceInfoPresenterImpl> presenterProvider) {
    return new InvoiceInfoFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(InvoiceInfoFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The provider is called on every injection, so the fragment receives whatever presenter it
    // returns then.
    instance.presenter = presenterProvider.get();
  }
}
