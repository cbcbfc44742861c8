/*
 * Looks up the history invoice fragment's header, refresh list and empty-state layout in the
 * inflated view and assigns them to the fragment. It fails if any of them is missing or has the
 * wrong type. unbind sets those fields back to null and throws IllegalStateException if called
 * twice.
 */
package anda.travel.passenger.module.wallet.invoice.historyinvoice;

import anda.travel.passenger.R;
import anda.travel.passenger.widget.HeadView;
import anda.travel.view.refreshview.ExRefreshView;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class HistoryInvoiceFragment_ViewBinding<T extends HistoryInvoiceFragment> implements Unbinder {
  protected T target;

  public HistoryInvoiceFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.headView = Utils.findRequiredViewAsType(source, R.id.head_view, "field 'headView'", HeadView.class);
    target.refreshView = Utils.findRequiredViewAsType(source, R.id.refresh_view, "field 'refreshView'", ExRefreshView.class);
    target.llEmpty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'llEmpty'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.headView = null;
    target.refreshView = null;
    target.llEmpty = null;

    // Clearing target marks the binding as released. No listeners were attached, so there is
    // nothing else to detach.
    this.target = null;
  }
}
