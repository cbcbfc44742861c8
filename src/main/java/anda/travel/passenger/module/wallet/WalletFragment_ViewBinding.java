/*
 * Connects WalletFragment's @BindView fields and @OnClick method to a view tree;
 * ButterKnife.bind(this, rootView) creates it and returns it as the Unbinder. The constructor
 * finds each view by id in source, checks its type and stores it in the target's field. The six
 * clickable views also get a DebouncingOnClickListener that forwards to target.onViewClicked, and
 * they are kept in private fields. unbind reverses all of this exactly once.
 */
package anda.travel.passenger.module.wallet;

import anda.travel.passenger.R;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class WalletFragment_ViewBinding<T extends WalletFragment> implements Unbinder {
    protected T target;

    /**
     * Kept only so unbind can remove the click listeners; the target's fields point at the same
     * views.
     */
    private View viewSeeDetail;
    private View viewCard;
    private View viewRecharge;
    private View viewKinship;
    private View viewCoupon;
    private View viewInvoice;

    public WalletFragment_ViewBinding(final T target, View source) {
        this.target = target;

        // findRequiredViewAsType throws when the id is missing or the view has another type; the
        // quoted text names the field in that error.
        target.tvBalance = Utils.findRequiredViewAsType(source, R.id.tv_balance, "field 'tvBalance'", TextView.class);
        View view;
        // Looked up as a plain View first because the same object takes both the field and the
        // listener; castView then checks that it is a TextView.
        view = Utils.findRequiredView(source, R.id.tv_see_detail, "field 'tvSeeDetail' and method 'onViewClicked'");
        target.tvSeeDetail = Utils.castView(view, R.id.tv_see_detail, "field 'tvSeeDetail'", TextView.class);
        viewSeeDetail = view;
        // ButterKnife's DebouncingOnClickListener ignores clicks until it re-enables itself on the
        // main thread, so a quick double tap starts one activity, not two.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvCouponCount = Utils.findRequiredViewAsType(source, R.id.tv_coupon_count, "field 'tvCouponCount'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_card, "field 'tvCard' and method 'onViewClicked'");
        target.tvCard = Utils.castView(view, R.id.tv_card, "field 'tvCard'", TextView.class);
        viewCard = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_recharge, "field 'tvRecharge' and method 'onViewClicked'");
        target.tvRecharge = Utils.castView(view, R.id.tv_recharge, "field 'tvRecharge'", TextView.class);
        viewRecharge = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvCoupon = Utils.findRequiredViewAsType(source, R.id.tv_coupon, "field 'tvCoupon'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_kinship, "field 'tvKinship' and method 'onViewClicked'");
        target.tvKinship = Utils.castView(view, R.id.tv_kinship, "field 'tvKinship'", TextView.class);
        viewKinship = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_coupon, "field 'llCoupon' and method 'onViewClicked'");
        target.llCoupon = Utils.castView(view, R.id.ll_coupon, "field 'llCoupon'", LinearLayout.class);
        viewCoupon = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.rechargeLayout = Utils.findRequiredViewAsType(source, R.id.recharge_layout, "field 'rechargeLayout'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.ll_invoice, "field 'llInvoice' and method 'onViewClicked'");
        // llInvoice is declared as View, so no cast is needed.
        target.llInvoice = view;
        viewInvoice = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind throws, since target is nulled at the end of the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.tvBalance = null;
        target.tvSeeDetail = null;
        target.tvCouponCount = null;
        target.tvCard = null;
        target.tvRecharge = null;
        target.tvCoupon = null;
        target.tvKinship = null;
        target.llCoupon = null;
        target.rechargeLayout = null;
        target.llInvoice = null;

        // The listeners capture target, so clearing them stops the views from holding the
        // fragment.
        viewSeeDetail.setOnClickListener(null);
        viewSeeDetail = null;
        viewCard.setOnClickListener(null);
        viewCard = null;
        viewRecharge.setOnClickListener(null);
        viewRecharge = null;
        viewKinship.setOnClickListener(null);
        viewKinship = null;
        viewCoupon.setOnClickListener(null);
        viewCoupon = null;
        viewInvoice.setOnClickListener(null);
        viewInvoice = null;

        this.target = null;
    }
}
