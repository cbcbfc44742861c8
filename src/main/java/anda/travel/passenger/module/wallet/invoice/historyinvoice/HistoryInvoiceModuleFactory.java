/*
 * Exposes HistoryInvoiceModule.provideView as a Dagger factory. get asks the module for its view
 * on every call and throws NullPointerException if the module returns null.
 */
package anda.travel.passenger.module.wallet.invoice.historyinvoice;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class HistoryInvoiceModuleFactory implements Factory<HistoryInvoiceContract.View> {
  private final HistoryInvoiceModule module;

  public HistoryInvoiceModuleFactory(HistoryInvoiceModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public HistoryInvoiceContract.View get() {
    return Preconditions.checkNotNull(
        module.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static entry point that wraps the module in a new factory.
   */
  public static Factory<HistoryInvoiceContract.View> create(HistoryInvoiceModule module) {
    return new HistoryInvoiceModuleFactory(module);
  }
}
