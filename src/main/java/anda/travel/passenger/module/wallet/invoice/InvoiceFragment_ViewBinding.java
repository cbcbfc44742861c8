/*
 * Binds the invoice fragment's views and click handlers from its inflated layout, and undoes that
 * on unbind. The constructor looks up the header, three clickable rows and two text views, and
 * fails if a required view is missing or has the wrong type. Clicks on each row go to the
 * fragment's onViewClicked. The three row views are also kept in this class so unbind can detach
 * their listeners. unbind clears the fragment's fields and these references, and a second call
 * throws IllegalStateException.
 */
package anda.travel.passenger.module.wallet.invoice;

import anda.travel.passenger.R;
import anda.travel.passenger.widget.HeadView;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class InvoiceFragment_ViewBinding<T extends InvoiceFragment> implements Unbinder {
  protected T target;

  /**
   * These row views are held separately from the fragment's fields so unbind can still reach them
   * to remove listeners after those fields are set to null.
   */
  private View viewLlInvoiceByTrip;

  private View viewLlInvoiceByMoney;

  private View viewLlInvoiceHistory;

  public InvoiceFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.headView = Utils.findRequiredViewAsType(source, R.id.head_view, "field 'headView'", HeadView.class);
    // The lookup and the cast are separate steps because this one view fills both a field and a
    // click binding.
    view = Utils.findRequiredView(source, R.id.ll_invoice_by_trip, "field 'llInvoiceByTrip' and method 'onViewClicked'");
    target.llInvoiceByTrip = Utils.castView(view, R.id.ll_invoice_by_trip, "field 'llInvoiceByTrip'", LinearLayout.class);
    viewLlInvoiceByTrip = view;
    // DebouncingOnClickListener filters out rapid repeat clicks before calling doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All three rows call the same onViewClicked and pass the clicked view.
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_invoice_by_money, "field 'llInvoiceByMoney' and method 'onViewClicked'");
    target.llInvoiceByMoney = Utils.castView(view, R.id.ll_invoice_by_money, "field 'llInvoiceByMoney'", LinearLayout.class);
    viewLlInvoiceByMoney = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_invoice_history, "field 'llInvoiceHistory' and method 'onViewClicked'");
    target.llInvoiceHistory = Utils.castView(view, R.id.ll_invoice_history, "field 'llInvoiceHistory'", LinearLayout.class);
    viewLlInvoiceHistory = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.textView = Utils.findRequiredViewAsType(source, R.id.textView, "field 'textView'", TextView.class);
    target.tvMaxInvoiceMoney = Utils.findRequiredViewAsType(source, R.id.tv_max_invoice_money, "field 'tvMaxInvoiceMoney'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target also serves as the bound flag: it is null only after an earlier unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.headView = null;
    target.llInvoiceByTrip = null;
    target.llInvoiceByMoney = null;
    target.llInvoiceHistory = null;
    target.textView = null;
    target.tvMaxInvoiceMoney = null;

    // Each listener is removed before its reference is dropped, so the row no longer calls back
    // into the fragment.
    viewLlInvoiceByTrip.setOnClickListener(null);
    viewLlInvoiceByTrip = null;
    viewLlInvoiceByMoney.setOnClickListener(null);
    viewLlInvoiceByMoney = null;
    viewLlInvoiceHistory.setOnClickListener(null);
    viewLlInvoiceHistory = null;

    this.target = null;
  }
}
