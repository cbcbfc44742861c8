/*
 * Shows the detail screen for one order and switches between four panels (on the way, paying,
 * completed, canceled) as the presenter reports the order state. Dagger injects the presenter in
 * onAttach, where the order uuid and car type from the arguments are handed on. onCreateView then
 * builds the four holders, all sharing the same presenter and this fragment, before
 * presenter.onCreate runs. The presenter sets the state through setState and sends data through
 * showOrder and showDriver, which go to whichever holder the last state selected. Payment choices
 * come back from the pay holder through payWithType, and EventBus events for coupons and pay
 * results trigger a cost recalculation or an order reload.
 */
package anda.travel.passenger.module.detail.special;

import anda.travel.network.RetrofitRequestTool;
import anda.travel.passenger.R;
import anda.travel.passenger.payment.AlipayHelper;
import anda.travel.passenger.common.Application;
import anda.travel.passenger.common.BaseFragment;
import anda.travel.passenger.core.PayMethod;
import anda.travel.passenger.core.WechatPayHelper;
import anda.travel.passenger.event.LocationEvent;
import anda.travel.passenger.event.MessageEvent;
import anda.travel.passenger.event.OrderRefreshEvent;
import anda.travel.passenger.data.entity.CashPayEntity;
import anda.travel.passenger.data.entity.PayTypeEntity;
import anda.travel.passenger.data.entity.WechatEntity;
import anda.travel.passenger.module.bankcard.code.CardCodeActivity;
import anda.travel.passenger.module.bankcard.input.CardInputActivity;
import anda.travel.passenger.module.detail.OrderDetailState;
import anda.travel.passenger.module.detail.special.contract.SpecialDetailView;
import anda.travel.passenger.module.needhelp.NeedHelpActivity;
import anda.travel.passenger.module.safety.onebtnalarm.OneBtnAlarmActivity;
import anda.travel.passenger.module.vo.BankCardPayVO;
import anda.travel.passenger.module.vo.CostVO;
import anda.travel.passenger.module.vo.DriverVO;
import anda.travel.passenger.module.vo.OrderVO;
import anda.travel.passenger.module.vo.TagVO;
import anda.travel.passenger.view.dialog.ConfirmDialog;
import anda.travel.passenger.view.dialog.ConfirmDialog2;
import anda.travel.passenger.view.dialog.ConfirmSlideDialog;
import anda.travel.passenger.widget.DragImageView;
import anda.travel.utils.DateFormatUtils;
import anda.travel.utils.PreferenceHelper;
import anda.travel.view.dialog.BaseDialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements Runnable so the fragment itself can be posted to handler after a payment and removed
 * by identity in onDestroy.
 */
public class SpecialDetailFragment extends BaseFragment implements SpecialDetailView, Runnable {

    @Inject
    SpecialDetailPresenter presenter;

    @BindView(R.id.img_head_left)
    ImageView mImgHeadLeft;
    @BindView(R.id.tx_head_title)
    TextView mTvHeadTitle;
    @Inject
    PreferenceHelper preferences;
    /**
     * Last state passed to setState; it stays null until the presenter sets one, and showOrder and
     * showDriver route nothing while it is null.
     */
    private OrderDetailState status;
    private SpecialDetailHolder comeOverHolder;
    private SpecialDetailPayHolder payHolder;
    private SpecialDetailCompletedHolder completedHolder;
    private SpecialDetailCancelHolder cancelHolder;
    /**
     * Latest order from showOrder, read by the coupon cost requests, bank-card payment and the
     * alarm page; null before the first showOrder.
     */
    private OrderVO order;
    private String orderUuid;
    /**
     * Starts true, so an event with code 101 applies the order's own coupon until the user
     * explicitly picks none.
     */
    private boolean useCoupon = true;
    /**
     * Coupon chosen through an event with code 100; null means no explicit pick, and that case
     * also turns useCoupon off.
     */
    private String selectedCouponUuid;
    DragImageView dragView;

    /**
     * onAttach reads the arguments back under these same two keys, so the keys here and there must
     * match.
     */
    public static SpecialDetailFragment newInstance(String type, String orderUuid) {
        Bundle args = new Bundle();
        SpecialDetailFragment fragment = new SpecialDetailFragment();
        args.putString("CAR_TYPE", type);
        args.putString("KEY_ORDER_UUID", orderUuid);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Handler tied to the looper of the thread that creates the fragment; it delays run() after a
     * pay success, and onDestroy removes the pending callback.
     */
    Handler handler = new Handler();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_taxi_detail, container, false);
        // Only the header subtree is bound here, so mImgHeadLeft and mTvHeadTitle must sit inside
        // fl_detail_header; each panel binds its own views in its holder.
        ButterKnife.bind(this, rootView.findViewById(R.id.fl_detail_header));
        // initViews uses orderUuid, which onAttach has already set by this point in the lifecycle.
        initViews();
        // Paired with the unregister in onDestroy.
        EventBus.getDefault().register(this);
        presenter.registerEventBus();
        comeOverHolder = new SpecialDetailHolder(rootView.findViewById(R.id.rl_come_over), presenter, this);
        payHolder = new SpecialDetailPayHolder(rootView.findViewById(R.id.rl_taxi_paying), presenter, this);
        completedHolder = new SpecialDetailCompletedHolder(rootView.findViewById(R.id.rl_taxi_completed), presenter, this);
        cancelHolder = new SpecialDetailCancelHolder(rootView.findViewById(R.id.rl_taxi_cancel), presenter, this);
        // Called only after all four holders exist, so any setState or showOrder callback it makes
        // right away finds them built.
        presenter.onCreate();
        return rootView;
    }

    private void initViews() {
        dragView = (DragImageView) rootView.findViewById(R.id.iv_drag);
        mImgHeadLeft.setImageResource(R.drawable.nav_icon_back);
        // Built once and reused on every drag-view click; on confirmation it opens the alarm page
        // with whatever order is current at that moment.
        ConfirmSlideDialog confirmSlideDialog = new ConfirmSlideDialog(getContext(), orderUuid, s -> startOneBtnAlarm(s));
        dragView.setOnDragViewClickListener(() -> showDialogIfLoggedIn(confirmSlideDialog));
    }

    private void startOneBtnAlarm(String s) {
        OneBtnAlarmActivity.launchWithOrder(getContext(), order);
    }

    private void showDialogIfLoggedIn(ConfirmSlideDialog confirmSlideDialog) {
        // An empty token means no logged-in user, so the user is sent to login instead of seeing
        // the alarm dialog.
        if (TextUtils.isEmpty(RetrofitRequestTool.getToken(preferences))) {
            toLogin();
        } else {
            confirmSlideDialog.show();
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // Injection has to happen before presenter and preferences are used below and in
        // onCreateView.
        SpecialDetailComponent.builder()
                .appComponent(Application.getAppComponent())
                .specialDetailModule(new SpecialDetailModule(this))
                .build().inject(this);

        // getArguments() must be non-null, which holds when the fragment is created through
        // newInstance.
        orderUuid = getArguments().getString("KEY_ORDER_UUID");
        presenter.setOrderUuid(orderUuid);
        presenter.setCarType(getArguments().getString("CAR_TYPE"));
    }

    @Override
    public void onResume() {
        super.onResume();
        presenter.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        presenter.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering both subscribers, stopping the polling and removing the pending run()
        // together keep later callbacks from reaching this fragment's views.
        EventBus.getDefault().unregister(this);
        presenter.unregisterEventBus();
        presenter.stopWaitPolling();
        presenter.onDestroy();
        handler.removeCallbacks(this);
    }

    /**
     * Code 100 carries a newly chosen coupon uuid (null for none) and recalculates the cost with
     * it, while code 101 recalculates with the earlier choice. Example: after picking coupon A, a
     * later 101 reuses A. After picking none, useCoupon is false and 101 sends "". With no pick
     * made yet, 101 falls back to the order's own coupon.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        if (event.getCode() == 100) {
            selectedCouponUuid = (String) event.getData();
            useCoupon = selectedCouponUuid != null;
            // An empty string, not null, is sent to the presenter when no coupon is chosen.
            presenter.applyCost(order.getEntBusiUuid(), orderUuid, selectedCouponUuid == null ? "" : selectedCouponUuid);
        } else if (event.getCode() == 101) {
            if (useCoupon) {
                if (selectedCouponUuid != null) {
                    presenter.applyCost(order.getEntBusiUuid(), orderUuid, selectedCouponUuid);
                } else {
                    presenter.applyCost(order.getEntBusiUuid(), orderUuid, order.getCouponUuid() == null ? "" : order.getCouponUuid());
                }
            } else {
                presenter.applyCost(order.getEntBusiUuid(), orderUuid, "");
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(OrderRefreshEvent event) {
        // Only refresh code 1 reloads the coupon list; other codes are ignored.
        if (event.code == 1) {
            presenter.loadCouponList();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPayEvent(LocationEvent event) {
        // On pay success the pay panel refreshes and the loading view is updated, then run() is
        // posted 3000 ms later to reload the order.
        if (event.code == LocationEvent.TYPE_PAY_SUCCESS) {
            payHolder.refreshPayState();
            showLoadingView(false);
            handler.postDelayed(SpecialDetailFragment.this, 3 * 1000);
        }
    }

    /**
     * For each of the four handled states exactly one holder is visible afterwards. COMPLETED and
     * CANCELED also refresh the pay holder's state even though that holder is hidden.
     */
    @Override
    public void setState(OrderDetailState state) {
        this.status = state;
        switch (state) {
            case ON_GOING:
                comeOverHolder.setVisible(true);
                payHolder.setVisible(false);
                completedHolder.setVisible(false);
                cancelHolder.setVisible(false);
                break;
            case PAYING:
                comeOverHolder.setVisible(false);
                payHolder.setVisible(true);
                completedHolder.setVisible(false);
                cancelHolder.setVisible(false);
                break;
            case COMPLETED:
                comeOverHolder.setVisible(false);
                payHolder.setVisible(false);
                completedHolder.setVisible(true);
                cancelHolder.setVisible(false);
                payHolder.refreshPayState();
                break;
            case CANCELED:
                comeOverHolder.setVisible(false);
                payHolder.setVisible(false);
                completedHolder.setVisible(false);
                cancelHolder.setVisible(true);
                payHolder.refreshPayState();
                break;
        }
    }

    @Override
    public void showDriver(DriverVO driverInfo) {
        if (status == null) return; // 等待接单（mainStatus 10）没有详情面板
        switch (status) {
            case ON_GOING:
                comeOverHolder.setDriverInfo(driverInfo);
                break;
            case PAYING:
                payHolder.setDriverInfo(driverInfo);
                break;
            case COMPLETED:
                completedHolder.setDriverInfo(driverInfo);
                break;
            // Canceled orders get no driver details.
            case CANCELED:
                break;
        }
    }

    @Override
    public void showOrder(OrderVO order) {
        // Stored before the null check, so later handlers can use the order even while no panel is
        // selected.
        this.order = order;
        if (status == null) return;
        switch (status) {
            case ON_GOING:
                // Within ON_GOING the sub status picks the title, the tip and whether the back
                // arrow shows. The arrow is hidden for 20200, 20300, 20400 and 20500, which also
                // makes finishIfBackVisible do nothing. Unlisted sub statuses keep the previous
                // title and tip, but the holder still receives the new order.
                int subStatus = order.getSubStatus();
                switch (subStatus) {
                    case 20100:
                        mTvHeadTitle.setText(R.string.come_over_title);
                        comeOverHolder.showRepliedTip(DateFormatUtils.format(order.getDepartTime()));
                        mImgHeadLeft.setVisibility(View.VISIBLE);
                        break;
                    case 20200:
                        mTvHeadTitle.setText(R.string.come_over_title);
                        comeOverHolder.showComeOverTip();
                        mImgHeadLeft.setVisibility(View.INVISIBLE);
                        break;
                    case 20300:
                        mTvHeadTitle.setText(R.string.arrived_title);
                        comeOverHolder.showArrivedTip();
                        mImgHeadLeft.setVisibility(View.INVISIBLE);
                        break;
                    case 20400:
                    case 20500:
                        mTvHeadTitle.setText(R.string.ongoing_title);
                        comeOverHolder.showOnGoingTip();
                        mImgHeadLeft.setVisibility(View.INVISIBLE);
                        break;
                    // This case changes only the title and arrow and leaves the tip and buttons as
                    // they were.
                    case 40200:
                        mTvHeadTitle.setText(R.string.complete_title);
                        mImgHeadLeft.setVisibility(View.VISIBLE);
                        break;
                }
                comeOverHolder.setOrder(order);
                break;
            case PAYING:
                mTvHeadTitle.setText(R.string.paying_title);
                payHolder.setOrder(order);
                mImgHeadLeft.setVisibility(View.VISIBLE);
                break;
            case COMPLETED:
                subStatus = order.getSubStatus();
                switch (subStatus) {
                    case 40100:// 待评价
                        mTvHeadTitle.setText(R.string.evaluating_title);
                        break;
                    case 40200:// 已完成
                        mTvHeadTitle.setText(R.string.completed_title);
                        break;
                }
                completedHolder.setOrder(order);
                mImgHeadLeft.setVisibility(View.VISIBLE);
                break;
            case CANCELED:
                // Sub status 90301 selects the closed title; every other canceled sub status shows
                // the canceled title.
                mTvHeadTitle.setText(order.getSubStatus() == 90301 ? R.string.closed : R.string.canceled);
                cancelHolder.setOrder(order);
                mImgHeadLeft.setVisibility(View.VISIBLE);
                break;
        }
    }

    @Override
    public void onOrderStatusChanged() {
        toast(getString(R.string.order_status_changed));
    }

    @Override
    public void openPayPage(String orderUuid) {
        payHolder.showPayTypeDialog();
    }

    @Override
    public void startNeedHelp(String orderUuid) {
        NeedHelpActivity.start(getContext(), orderUuid);
    }

    /**
     * Repeated fast taps are dropped by isFastClick. Balance, Alipay, WeChat, kinship and cash
     * payments go through the presenter, while a bank card opens the code-entry page if a signed
     * channel id exists and the card-input page otherwise. Any other method does nothing.
     */
    @Override
    public void payWithType(PayMethod payMethod, String couponUuid, String familyAccountUuid, String passengerPayChannelId, String payChannelId) {
        if (isFastClick()) {
            return;
        }
        if (payMethod == PayMethod.BALANCE_PAY) { // 余额支付
            presenter.balancePay(couponUuid);
        } else if (payMethod == PayMethod.ALI_PAY) { // 支付宝支付
            presenter.loadAlipayPay(couponUuid);
        } else if (payMethod == PayMethod.WECHAT_PAY) { // 微信支付
            presenter.loadWechatPay(couponUuid);
        } else if (payMethod == PayMethod.KINSHIP_PAY) { // 亲情账户支付
            presenter.kinshipPay(couponUuid, familyAccountUuid);
        } else if (payMethod == PayMethod.BANK_PAY) { // 签约银行卡
            if (!TextUtils.isEmpty(passengerPayChannelId)) { // 已签约
                // Takes the uuid from the last order shown, not from the orderUuid field.
                CardCodeActivity.start(getContext(), new BankCardPayVO(passengerPayChannelId, order.getUuid(), couponUuid, payChannelId));// 银行卡支付
            } else { // 未签约
                CardInputActivity.start(this.getContext());
            }
        } else if (payMethod == PayMethod.CASH_PAY) {
            presenter.loadCashPay();
        }
    }

    @Override
    public void onPaySuccess() {
        toast("支付成功");
        // Reloading the order after the toast lets the presenter send the new state; kinship and
        // bank-card successes below do the same.
        presenter.loadOrder();
    }

    @Override
    public void payByAlipay(String info) {
        AlipayHelper.getInstance().pay(getActivity(), info, 1);
    }

    @Override
    public void payByWechat(WechatEntity entity) {
        WechatPayHelper.getInstance(getContext()).pay(entity, 1);
    }

    @Override
    public void onKinshipPaySuccess() {
        toast("亲情账户支付成功");
        presenter.loadOrder();
    }

    @Override
    public void onBankPaySuccess() {
        toast("银行卡支付成功");
        presenter.loadOrder();
    }

    @Override
    public void showTags(List<TagVO> tagVOs) {
        completedHolder.showTags(tagVOs);
    }

    @Override
    public void onEvaluated(int star, String tags, String evaContent) {
        toast(getString(R.string.eva_successe));
        // The title switches to completed at once instead of waiting for an order reload.
        mTvHeadTitle.setText(R.string.completed_title);
        completedHolder.showEvaluation(star, tags, evaContent);
    }

    @Override
    public void showCost(CostVO costVO, String couponUuid) {
        // Writes straight into the pay holder's cost sub-holder, passing the coupon uuid along
        // with the cost.
        payHolder.costHolder.showCost(costVO, couponUuid);
    }

    @Override
    public void showPayTypes(List<PayTypeEntity> data, boolean showLabelFirst) {
        payHolder.showPayTypes(data, showLabelFirst);
    }

    @Override
    public void refreshPayState() {
        payHolder.refreshPayState();
    }

    @Override
    public void showCashPayDialog(CashPayEntity payEntity) {
        // A null entity shows nothing; otherwise a one-button dialog appears that only dismisses
        // itself.
        if (payEntity == null) return;
        new ConfirmDialog(getContext(), payEntity.getTitle(), payEntity.getContent(), "我知道了")
                .setConfirmListener(new BaseDialog.OnDialogClickListener() {
                    @Override
                    public void onClick(BaseDialog dialog) {
                        dialog.dismissDialog();
                    }
                })
                .show();
    }

    /**
     * Package-private so SpecialDetailHolder can open it; cancel just dismisses, confirm dismisses
     * and asks the presenter to call the police.
     */
    void showCallPoliceDialog() {
        new ConfirmDialog2(getContext(),
                getString(R.string.call_police_dialog_title),
                getString(R.string.call_police_dialog_content),
                getString(R.string.cancel),
                getString(R.string.confirm))
                .setCancelVisible(true)
                .setConfirmVisible(true)
                .setCancelListener(Dialog::dismiss)
                .setConfirmListener(baseDialog -> onPoliceCallConfirmed(baseDialog))
                .show();
    }

    private void onPoliceCallConfirmed(BaseDialog baseDialog) {
        baseDialog.dismiss();
        presenter.callPolice();
    }

    @OnClick(R.id.img_head_left)
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.img_head_left) {
            // The header back arrow closes the hosting activity, not just this fragment.
            getActivity().finish();
        }
    }

    /**
     * Lets the host close the screen only while the back arrow is visible, so the ON_GOING sub
     * statuses that hide the arrow keep the screen open.
     */
    public void finishIfBackVisible() {
        if (mImgHeadLeft.getVisibility() == View.VISIBLE) {
            getActivity().finish();
        }
    }

    @Override
    public void run() {
        // Runs once, 3000 ms after a pay-success event: it reloads the order and hides the loading
        // view.
        presenter.loadOrder();
        hideLoadingView();
    }
}
