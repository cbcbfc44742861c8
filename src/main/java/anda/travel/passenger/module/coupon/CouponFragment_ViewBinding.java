/*
 * Binds CouponFragment's header, refresh list, empty-state layout and activity-center text from
 * the inflated source view. It also sends clicks on the activity-center text and the redeem-coupon
 * layout to the fragment's onClick. The constructor looks up each view and fails if a required id
 * is missing. unbind reverses this by clearing the fragment fields and detaching both listeners.
 * unbind may run only once per binding, because a second call finds target null and throws.
 */
package anda.travel.passenger.module.coupon;

import anda.travel.passenger.R;
import anda.travel.passenger.widget.HeadView;
import anda.travel.view.refreshview.ExRefreshView;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class CouponFragment_ViewBinding<T extends CouponFragment> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can detach the redeem-coupon listener, since that layout has no matching
   * field on the fragment.
   */
  private View viewRedeemCoupon;
  private View viewToActivityCenter;

  public CouponFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.headView = Utils.findRequiredViewAsType(source, R.id.head_view, "field 'headView'", HeadView.class);
    target.mRefreshView = Utils.findRequiredViewAsType(source, R.id.refresh_view, "field 'mRefreshView'", ExRefreshView.class);
    target.llEmpty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'llEmpty'", LinearLayout.class);
    // One lookup serves both the field and the click hook. A missing id fails with the quoted
    // description, which names both uses.
    view = Utils.findRequiredView(source, R.id.tv_to_activity_center, "field 'tvToActivityCenter' and method 'onClick'");
    target.tvToActivityCenter = Utils.castView(view, R.id.tv_to_activity_center, "field 'tvToActivityCenter'", TextView.class);
    viewToActivityCenter = view;
    // Both clickable views share the fragment's single onClick, which receives the tapped view as
    // its argument.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_redeem_coupon, "method 'onClick'");
    viewRedeemCoupon = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.headView = null;
    target.mRefreshView = null;
    target.llEmpty = null;
    target.tvToActivityCenter = null;

    // Detaching listeners breaks the link from the views back to the fragment once the binding is
    // cleared.
    viewToActivityCenter.setOnClickListener(null);
    viewToActivityCenter = null;
    viewRedeemCoupon.setOnClickListener(null);
    viewRedeemCoupon = null;

    // Target is nulled last, so a repeated unbind hits the check above instead of clearing twice.
    this.target = null;
  }
}
