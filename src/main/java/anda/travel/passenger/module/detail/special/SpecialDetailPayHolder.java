/*
 * Drives the pending-payment panel of the order detail screen. It shows the driver, the fare after
 * the coupon, the cost breakdown and the ways to pay, and turns a tap into a payment request.
 * CostHolder keeps the coupon uuid and the amount due from its last showCost call, and every
 * payment path reads both from it. Until showCost runs, the amount is 0.0 and the coupon is null.
 * Methods offered in PayTypeDialog and the rows built by showPayTypes end in fragment.payWithType,
 * while the confirm button calls presenter.payOrder instead.
 */
package anda.travel.passenger.module.detail.special;

import anda.travel.base.ResultCallback;
import anda.travel.passenger.R;
import anda.travel.passenger.core.PayMethod;
import anda.travel.passenger.data.entity.BankCardEntity;
import anda.travel.passenger.data.entity.PassengerEntity;
import anda.travel.passenger.data.entity.PayTypeEntity;
import anda.travel.passenger.event.MessageEvent;
import anda.travel.passenger.module.detail.DriverInfoHolder;
import anda.travel.passenger.module.selectcoupon.SelectCouponActivity;
import anda.travel.passenger.module.vo.CostItemsVO;
import anda.travel.passenger.module.vo.CostVO;
import anda.travel.passenger.module.vo.DriverVO;
import anda.travel.passenger.module.vo.OrderVO;
import anda.travel.passenger.view.dialog.KinshipDialog;
import anda.travel.passenger.view.dialog.PayTypeDialog;
import anda.travel.utils.MoneyUtils;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 待支付：费用明细、优惠券、支付方式
 */
public class SpecialDetailPayHolder {

    // 支付方式（PayTypeEntity.payType）中由支付弹窗以外提供的几种
    private static final int PAY_TYPE_KINSHIP = 4;
    private static final int PAY_TYPE_BANK_CARD = 5;
    private static final int PAY_TYPE_CASH = 6;

    private final View rootView;
    private final SpecialDetailPresenter presenter;
    private final SpecialDetailFragment fragment;
    private final DriverInfoHolder driverInfoHolder;
    private final TextView mTvPayOtherLabel;
    private final ViewGroup mLlPayTypes;
    public final CostHolder costHolder;
    /**
     * Null until setOrder is first called. While it is null, selectCoupon does nothing, and
     * setOrder compares against it to detect a different order.
     */
    private OrderVO order;
    /**
     * The last dialog opened by showPayTypeDialog, kept so refreshPayState can close it. Each call
     * replaces it with a new dialog.
     */
    private PayTypeDialog payTypeDialog;

    public SpecialDetailPayHolder(View rootView, SpecialDetailPresenter presenter, SpecialDetailFragment fragment) {
        this.rootView = rootView;
        this.presenter = presenter;
        this.fragment = fragment;
        driverInfoHolder = new DriverInfoHolder(rootView.findViewById(R.id.ll_pay_driver_info));
        mTvPayOtherLabel = (TextView) rootView.findViewById(R.id.tv_pay_other_label);
        mLlPayTypes = (ViewGroup) rootView.findViewById(R.id.ll_pay_types);
        costHolder = new CostHolder(rootView);
        // Confirm goes to the presenter, not to payWithType. The coupon row opens coupon selection
        // for the current order.
        rootView.findViewById(R.id.tv_pay_confirm).setOnClickListener(v -> presenter.payOrder());
        rootView.findViewById(R.id.ll_pay_coupon).setOnClickListener(v -> selectCoupon());
    }

    public void setVisible(boolean visible) {
        rootView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setDriverInfo(DriverVO driverVO) {
        if (driverVO != null) {
            driverInfoHolder.setDriverInfo(driverVO);
        }
    }

    public void setOrder(OrderVO order) {
        // A new order is the first one set or one whose uuid differs. Setting the same uuid again,
        // for example after a refresh, only swaps the stored object and does not repeat the event
        // or the coupon load.
        boolean newOrder = this.order == null || !this.order.getUuid().equals(order.getUuid());
        this.order = order;
        if (newOrder) {
            // 费用（带订单的优惠券）和可用的支付方式
            EventBus.getDefault().post(new MessageEvent(101));
            presenter.loadCouponList();
        }
    }

    /**
     * 支付结果返回后：关闭还开着的支付弹窗
     */
    public void refreshPayState() {
        // Checking isShowing skips a dialog the user has already closed. Before the first
        // showPayTypeDialog call this does nothing.
        if (payTypeDialog != null && payTypeDialog.isShowing()) {
            payTypeDialog.dismiss();
        }
    }

    /**
     * 弹窗以外的支付方式（亲情账户、银行卡、现金）
     */
    public void showPayTypes(List<PayTypeEntity> payTypes, boolean showLabelFirst) {
        // Rows are rebuilt from scratch on each call, so a second call replaces the list rather
        // than adding to it.
        mLlPayTypes.removeAllViews();
        if (payTypes != null) {
            for (PayTypeEntity payType : payTypes) {
                // Types below 4 (PAY_TYPE_KINSHIP) get no row here; the constants mark them as
                // offered through PayTypeDialog instead.
                if (payType.getPayType() < PAY_TYPE_KINSHIP) {
                    continue;
                }
                View row = LayoutInflater.from(fragment.getContext()).inflate(R.layout.item_pay_type, mLlPayTypes, false);
                ((TextView) row.findViewById(R.id.tv_pay_type_name)).setText(payType.getName());
                // Icon and check box are hidden because a tap pays at once through payWith rather
                // than selecting the row.
                row.findViewById(R.id.iv_pay_type_icon).setVisibility(View.GONE);
                row.findViewById(R.id.cb_pay_type_check).setVisibility(View.GONE);
                row.setOnClickListener(v -> payWith(payType));
                mLlPayTypes.addView(row);
            }
        }
        // The label shows only when it is asked for and at least one row was added. A list holding
        // only types below 4 leaves it hidden even with showLabelFirst true.
        mTvPayOtherLabel.setVisibility(showLabelFirst && mLlPayTypes.getChildCount() > 0 ? View.VISIBLE : View.GONE);
    }

    /**
     * 选择余额、微信或支付宝
     */
    public void showPayTypeDialog() {
        // An order without a passenger gets an empty PassengerEntity, so the dialog always
        // receives one.
        PassengerEntity passenger = order.getPassenger() != null ? order.getPassenger() : new PassengerEntity();
        // The amount is fixed when the dialog opens. The coupon uuid is read only when a method is
        // chosen.
        payTypeDialog = new PayTypeDialog(fragment.getContext(), passenger, costHolder.getAmount(),
                payMethod -> fragment.payWithType(payMethod, costHolder.getCouponUuid(), null, null, null));
        payTypeDialog.show();
    }

    private void payWith(PayTypeEntity payType) {
        // The coupon uuid is read once, at tap time, before any dialog or card lookup, so the
        // kinship and bank-card callbacks pay with this value.
        String couponUuid = costHolder.getCouponUuid();
        // Any other type at or above 4 matches no case, so tapping its row does nothing.
        switch (payType.getPayType()) {
            case PAY_TYPE_KINSHIP:
                // The family account picked in the dialog pays; its uuid becomes the third
                // payWithType argument.
                new KinshipDialog(fragment.getContext(), payType.getFamilyAccounts(), null, costHolder.getAmount(),
                        (entity, dialog) -> {
                            dialog.dismiss();
                            fragment.payWithType(PayMethod.KINSHIP_PAY, couponUuid, entity.getUuid(), null, null);
                        }).show();
                break;
            case PAY_TYPE_BANK_CARD:
                // The card list is loaded on every tap, and the result code is not checked; only
                // the list decides. With cards [A, B], card A's passenger and channel ids are
                // sent. With an empty or null list, BANK_PAY goes out with both ids null.
                presenter.loadPassengerList(new ResultCallback<List<BankCardEntity>>() {
                    @Override
                    public void onResult(int code, List<BankCardEntity> cards) {
                        if (cards != null && !cards.isEmpty()) { // 已绑定的银行卡
                            fragment.payWithType(PayMethod.BANK_PAY, couponUuid, null,
                                    cards.get(0).getPassengerPayChannelId(), cards.get(0).getPayChannelId());
                        } else {
                            fragment.payWithType(PayMethod.BANK_PAY, couponUuid, null, null, null);
                        }
                    }
                });
                break;
            case PAY_TYPE_CASH:
                fragment.payWithType(PayMethod.CASH_PAY, couponUuid, null, null, null);
                break;
        }
    }

    private void selectCoupon() {
        // A tap before setOrder is ignored. Before showCost, the coupon uuid passed on is null and
        // the amount is 0.0.
        if (order != null) {
            SelectCouponActivity.start(fragment.getContext(), order.getUuid(), costHolder.getCouponUuid(), costHolder.getAmount());
        }
    }

    /**
     * 费用：应付金额、费用明细、优惠券
     */
    public static class CostHolder {

        private final TextView mTvPayFare;
        private final ViewGroup mLlPayCostItems;
        private final TextView mTvPayCoupon;
        /**
         * Set only by showCost. Until then getCouponUuid returns null.
         */
        private String couponUuid;
        /**
         * The amount due after the coupon, never below 0. It is 0.0 until showCost runs.
         */
        private double amount;

        CostHolder(View rootView) {
            mTvPayFare = (TextView) rootView.findViewById(R.id.tv_pay_fare);
            mLlPayCostItems = (ViewGroup) rootView.findViewById(R.id.ll_pay_cost_items);
            mTvPayCoupon = (TextView) rootView.findViewById(R.id.tv_pay_coupon);
        }

        /**
         * Stores the coupon uuid given by the caller, not one read from cost. The amount shown and
         * later paid is the cost total minus the coupon money.
         */
        public void showCost(CostVO cost, String couponUuid) {
            this.couponUuid = couponUuid;
            // A null coupon money counts as 0.
            double couponMoney = cost.getCouponMoney() == null ? 0 : cost.getCouponMoney();
            // Clamped at 0: a total of 30 with a coupon of 35 gives 0, and a total of 30 with a
            // coupon of 5 gives 25.
            amount = Math.max(0, cost.getTotalFare() - couponMoney);
            mTvPayFare.setText(mTvPayFare.getContext().getString(R.string.pay_fare, MoneyUtils.formatMoney(amount)));
            // Cleared first so each call lists only the items of this cost.
            mLlPayCostItems.removeAllViews();
            for (CostItemsVO item : cost.getCostItems()) {
                // Each item row shows its own cost in the same pay_fare format as the total.
                View row = LayoutInflater.from(mLlPayCostItems.getContext()).inflate(R.layout.item_cost, mLlPayCostItems, false);
                ((TextView) row.findViewById(R.id.tv_name)).setText(item.getItem());
                ((TextView) row.findViewById(R.id.tv_money)).setText(
                        mTvPayFare.getContext().getString(R.string.pay_fare, MoneyUtils.formatMoney(item.getCost())));
                mLlPayCostItems.addView(row);
            }
            // The coupon line shows the deducted money only when it is above 0, so a zero coupon
            // reads as none.
            mTvPayCoupon.setText(couponMoney > 0
                    ? mTvPayCoupon.getContext().getString(R.string.pay_coupon_money, MoneyUtils.formatMoney(couponMoney))
                    : mTvPayCoupon.getContext().getString(R.string.pay_coupon_none));
        }

        public String getCouponUuid() {
            return couponUuid;
        }

        public double getAmount() {
            return amount;
        }
    }
}
