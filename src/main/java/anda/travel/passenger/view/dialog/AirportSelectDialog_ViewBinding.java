/*
 * Connects AirportSelectDialog's annotated fields to views in a source layout and routes clicks on
 * both buttons to its onViewClicked. The two button views are kept so that unbind can detach their
 * listeners. unbind then nulls every field it set, and a second unbind throws
 * IllegalStateException because target is already cleared.
 */
package anda.travel.passenger.view.dialog;

import anda.travel.passenger.R;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class AirportSelectDialog_ViewBinding<T extends AirportSelectDialog> implements Unbinder {
  protected T target;

  private View viewCancel;

  private View viewConfirm;

  public AirportSelectDialog_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails when the id is missing, and its message names the field and method
    // that needed the view.
    view = Utils.findRequiredView(source, R.id.tv_remark_cancel, "field 'tvRemarkCancel' and method 'onViewClicked'");
    target.tvRemarkCancel = Utils.castView(view, R.id.tv_remark_cancel, "field 'tvRemarkCancel'", TextView.class);
    viewCancel = view;
    // Debouncing listeners drop rapid repeated taps before onViewClicked is called.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_remark_confirm, "field 'tvRemarkConfirm' and method 'onViewClicked'");
    target.tvRemarkConfirm = Utils.castView(view, R.id.tv_remark_confirm, "field 'tvRemarkConfirm'", TextView.class);
    viewConfirm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Clearing target at the end is what makes a repeated call fail here instead of dereferencing
    // the nulled views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.tvRemarkCancel = null;
    target.tvRemarkConfirm = null;
    target.recyclerView = null;

    viewCancel.setOnClickListener(null);
    viewCancel = null;
    viewConfirm.setOnClickListener(null);
    viewConfirm = null;

    this.target = null;
  }
}
