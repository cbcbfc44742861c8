/*
 * Declares the single injection method for a HistoryInvoiceFragment's dependencies.
 */
package anda.travel.passenger.module.wallet.invoice.historyinvoice;

/**
 *  历史发票模块注入接口
 */
public interface HistoryInvoiceFragmentComponent {

  void inject(HistoryInvoiceFragment historyInvoiceFragment);
}
