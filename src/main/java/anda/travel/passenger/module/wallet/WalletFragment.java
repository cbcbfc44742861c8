/*
 * Shows the passenger's wallet: balance, coupon count, and entry points to recharge, cards,
 * coupons, kinship numbers and invoices. onAttach injects the presenter and PreferenceHelper
 * through DaggerWalletComponent. onCreateView then binds views and sets their visibility from
 * system config, the current user and the MSG_NEW_COUPON preference. onResume subscribes the
 * presenter and onPause unsubscribes it, while showPassenger fills the numbers from a
 * PassengerEntity. Clicks go through onViewClicked, which opens the matching activity.
 */
package anda.travel.passenger.module.wallet;

import anda.travel.passenger.R;
import anda.travel.passenger.common.Application;
import anda.travel.passenger.common.BaseFragment;
import anda.travel.passenger.core.SysConfigManager;
import anda.travel.passenger.data.entity.PassengerEntity;
import anda.travel.passenger.module.bankcard.list.CardListActivity;
import anda.travel.passenger.module.coupon.CouponActivity;
import anda.travel.passenger.module.kinship.list.KinshipListActivity;
import anda.travel.passenger.module.wallet.balance.BalanceDetailActivity;
import anda.travel.passenger.module.wallet.invoice.InvoiceActivity;
import anda.travel.passenger.module.wallet.recharge.RechargeActivity;
import anda.travel.passenger.util.user.UserManager;
import anda.travel.utils.MoneyUtils;
import anda.travel.utils.PreferenceHelper;
import anda.travel.utils.SpanTextBuilder;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import javax.inject.Inject;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

public class WalletFragment extends BaseFragment implements WalletContract.WalletView {

    /**
     * Arguments are an empty Bundle; nothing in this class reads them.
     */
    public static WalletFragment newInstance() {
        Bundle args = new Bundle();
        WalletFragment fragment = new WalletFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @BindView(R.id.tv_balance)
    TextView tvBalance;
    @BindView(R.id.tv_see_detail)
    TextView tvSeeDetail;
    @BindView(R.id.tv_coupon_count)
    TextView tvCouponCount;
    @BindView(R.id.tv_card)
    TextView tvCard;
    @BindView(R.id.tv_recharge)
    TextView tvRecharge;
    @BindView(R.id.tv_coupon)
    TextView tvCoupon;
    @BindView(R.id.tv_kinship)
    TextView tvKinship;
    @BindView(R.id.ll_coupon)
    LinearLayout llCoupon;

    @BindView(R.id.ll_invoice)
    View llInvoice;
    @BindView(R.id.recharge_layout)
    LinearLayout rechargeLayout;
    /**
     * Filled in onAttach, which runs before onCreateView, so refreshViews can read it.
     */
    @Inject
    PreferenceHelper preferenceHelper;
    @Inject WalletPresenter presenter;

    Unbinder unbinder;

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_wallet, container, false);
        // Binding must finish before refreshViews, which touches the bound views; the unbinder is
        // released in onDestroyView.
        unbinder = ButterKnife.bind(this, rootView);
        refreshViews();
        return rootView;
    }

    /**
     * Runs once per created view, not on resume. Recharge shows only when getRchgInlet() is
     * exactly 1. With no user, the method stops after that check and leaves the card, kinship and
     * coupon views as the layout defines them. The user flags compare with "true".equals, so null
     * or "TRUE" hide the entry.
     */
    private void refreshViews() {
        // 充值显示开关
        if (SysConfigManager.getInstance().getConfig().getRchgInlet() == 1){
            rechargeLayout.setVisibility(View.VISIBLE);
        }else {
            rechargeLayout.setVisibility(View.GONE);
        }

        if(UserManager.getInstance().getUser() == null) return;
        if ("true".equals(UserManager.getInstance().getUser().getCardEnabled())) {
            tvCard.setVisibility(View.VISIBLE);
        } else {
            tvCard.setVisibility(View.GONE);
        }

        if ("true".equals(UserManager.getInstance().getUser().getKinshipEnabled())) {
            tvKinship.setVisibility(View.VISIBLE);
        } else {
            tvKinship.setVisibility(View.GONE);
        }

        // setCompoundDrawables draws nothing without bounds, so setBounds gives each icon its
        // minimum size; the MSG_NEW_COUPON flag picks the qianbao_youhuiquan_red icon over the
        // plain one.
        if (preferenceHelper.getBoolean("MSG_NEW_COUPON")) {
            Drawable drawable = ContextCompat.getDrawable(getContext(), R.drawable.qianbao_youhuiquan_red);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight()); //设置边界
            tvCoupon.setCompoundDrawables(drawable, null, null, null);
        } else {
            Drawable drawable = ContextCompat.getDrawable(getContext(), R.drawable.qianbao_youhuiquan);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight()); //设置边界
            tvCoupon.setCompoundDrawables(drawable, null, null, null);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        DaggerWalletComponent.builder()
            .appComponent(Application.getAppComponent())
            .walletModule(new WalletModule(this))
            .build().inject(this);
    }


    /**
     * Paired with onPause, so the presenter is subscribed only while the fragment is resumed.
     */
    @Override
    public void onResume() {
        super.onResume();
        presenter.subscribe();
    }

    @Override
    public void onPause() {
        super.onPause();
        presenter.unsubscribe();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this the bound view fields are null, so any code that runs later must not touch
        // them.
        unbinder.unbind();
    }

    /**
     * Each id here has a listener wired by the binding class; a click on an id with no case does
     * nothing.
     */
    @OnClick({R.id.tv_see_detail, R.id.tv_card, R.id.ll_coupon, R.id.tv_kinship, R.id.tv_recharge, R.id.ll_invoice})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_see_detail: // 详情
                BalanceDetailActivity.start(getContext());
                break;
            case R.id.tv_card: //乘车公务卡
                CardListActivity.start(getContext());
                break;
            case R.id.tv_recharge: //充值
                RechargeActivity.start(getContext());
                break;
            case R.id.ll_coupon: //优惠劵
                CouponActivity.start(getContext());
                // Opening coupons clears the flag once and swaps back to the plain icon at once,
                // so the change shows without waiting for the next refreshViews.
                if (preferenceHelper.getBoolean("MSG_NEW_COUPON")) {
                    preferenceHelper.put("MSG_NEW_COUPON", false);
                    Drawable drawable = ContextCompat.getDrawable(getContext(), R.drawable.qianbao_youhuiquan);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight()); //设置边界
                    tvCoupon.setCompoundDrawables(drawable, null, null, null);
                }
                break;
            case R.id.tv_kinship: //亲情号码
                KinshipListActivity.start(getContext());
                break;
            case R.id.ll_invoice: //发票
                InvoiceActivity.start(getContext());
                break;
        }
    }

    /**
     * Balance text is MoneyUtils.formatMoney(balance) followed by 元 at text size 13, and the
     * coupon count gets 张. The recharge label appends two spaces and the recharge text in
     * parentheses only when that text is non-empty: "abc" gives 充值  (abc), while null or empty
     * leaves 充值.
     */
    @Override
    public void showPassenger(PassengerEntity passenger) {
        SpanTextBuilder.create(MoneyUtils.formatMoney(passenger.getBalance()))
            .append("元").setTextSize(13, getContext()).into(tvBalance);
        tvCouponCount.setText(passenger.getCouponNum() + "张");
        StringBuilder rechargeBuilder = new StringBuilder();
        rechargeBuilder.append("充值");
        if (!TextUtils.isEmpty(passenger.getRecharge()))
            rechargeBuilder.append("  ("+passenger.getRecharge()+")");
        tvRecharge.setText(rechargeBuilder.toString());
    }
}
