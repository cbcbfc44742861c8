/*
 * Exposes InvoiceInfoModule.provideView as a Dagger factory. Each get asks the module for its view
 * and throws NullPointerException if the result is null.
 */
package anda.travel.passenger.module.wallet.invoice.invoiceinfo;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class InvoiceInfoModule_ProvideViewFactory
    implements Factory<InvoiceInfoContract.InvoiceInfoView> {
  private final InvoiceInfoModule module;

  public InvoiceInfoModule_ProvideViewFactory(InvoiceInfoModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public InvoiceInfoContract.InvoiceInfoView get() {
    return Preconditions.checkNotNull(
        module.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static entry point that wraps the module in a new factory.
   */
  public static Factory<InvoiceInfoContract.InvoiceInfoView> create(InvoiceInfoModule module) {
    return new InvoiceInfoModule_ProvideViewFactory(module);
  }
}
