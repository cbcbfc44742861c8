/*
 * Declares the single injection entry point for an InvoiceFragment's dependencies.
 */
package anda.travel.passenger.module.wallet.invoice;

/**
 *  领取发票模块注入接口
 */
public interface InvoiceFragmentComponent {

  void inject(InvoiceFragment invoiceFragment);
}
