/*
 * Exposes InvoiceModule.provideView as a Dagger factory. get asks the module for its view on every
 * call and throws NullPointerException if the result is null.
 */
package anda.travel.passenger.module.wallet.invoice;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class InvoiceModuleFactory implements Factory<InvoiceContract.View> {
  private final InvoiceModule module;

  public InvoiceModuleFactory(InvoiceModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public InvoiceContract.View get() {
    return Preconditions.checkNotNull(
        module.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static entry point that simply wraps the module in a new factory.
   */
  public static Factory<InvoiceContract.View> create(InvoiceModule module) {
    return new InvoiceModuleFactory(module);
  }
}
