/*
 * Declares the single injection method for an InvoiceInfoFragment's dependencies.
 */
package anda.travel.passenger.module.wallet.invoice.invoiceinfo;

public interface InvoiceInfoInjector {

  void inject(InvoiceInfoFragment invoiceInfoFragment);
}
