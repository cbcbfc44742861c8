/*
 * Fills an InvoiceFragment's presenter field from a provider. create builds the injector, and
 * injectMembers rejects a null fragment and then assigns the provider's result.
 */
package anda.travel.passenger.module.wallet.invoice;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class InvoiceFragment_MembersInjector implements MembersInjector<InvoiceFragment> {
  private final Provider<InvoicePresenter> presenterProvider;

  public InvoiceFragment_MembersInjector(Provider<InvoicePresenter> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<InvoiceFragment> create(Provider<InvoicePresenter> presenterProvider) {
    return new InvoiceFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(InvoiceFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // get is called on every injection, so the fragment receives whatever presenter the provider
    // returns at that moment.
    instance.presenter = presenterProvider.get();
  }
}
