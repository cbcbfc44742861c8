/*
 * Drives the panel shown while an order is accepted or under way: a tip line, up to four text
 * buttons whose labels change by phase, a driver-info block, a call button and a relocate button.
 * The fragment calls one of the show...Tip methods together with setOrder and setDriverInfo, and
 * clicks later read the stored order and driver. Buttons are told apart by their label text, not
 * their id, so the labels passed to showButtons decide which action each button runs.
 */
package anda.travel.passenger.module.detail.special;

import anda.travel.passenger.R;
import anda.travel.passenger.common.icon.IconFont;
import anda.travel.passenger.core.CarType;
import anda.travel.passenger.core.SysConfigManager;
import anda.travel.passenger.module.cancelorder.CancelActivity;
import anda.travel.passenger.module.detail.DriverInfoHolder;
import anda.travel.passenger.module.vo.DriverVO;
import anda.travel.passenger.module.vo.OrderVO;
import anda.travel.passenger.util.PhoneUtils;
import anda.travel.passenger.util.user.UserManager;
import anda.travel.passenger.view.dialog.ConfirmCallDialog;
import anda.travel.passenger.view.dialog.ShareOrderDialog;
import anda.travel.utils.IconBuilder;
import anda.travel.utils.Logger;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.List;

/**
 * @des 包含快车的已接单和服务中两种状态
 */
public class SpecialDetailHolder {

    private final View rootView;
    private final SpecialDetailPresenter presenter;
    private final SpecialDetailFragment fragment;

    @BindView(R.id.tv_detail_tip)
    TextView mTvDetailTip;
    /**
     * Four fixed slots; showButtons fills them in order and hides any slot beyond the labels it
     * gets.
     */
    @BindViews({R.id.tv_detail_btn0,
            R.id.tv_detail_btn1,
            R.id.tv_detail_btn2,
            R.id.tv_detail_btn3})
    List<TextView> mOnGoingBtns;
    @BindView(R.id.iv_driver_info_call)
    ImageView mIvDriverInfoCall;
    @BindView(R.id.iv_detail_locate)
    ImageView mIvDetailLocate;
    private DriverInfoHolder driverInfoHolder;
    /**
     * Last non-null driver passed in; the call actions dial its phone.
     */
    private DriverVO driver;
    /**
     * Set by the fragment's showOrder; the call, cancel and share actions read it.
     */
    private OrderVO order;

    public SpecialDetailHolder(View rootView, SpecialDetailPresenter presenter, SpecialDetailFragment fragment) {
        this.rootView = rootView;
        this.presenter = presenter;
        this.fragment = fragment;
        ButterKnife.bind(this, rootView);
        // The driver block is a nested view rendered by its own holder.
        driverInfoHolder = new DriverInfoHolder(rootView.findViewById(R.id.ll_detail_driver_info));
        setupLocateButton();
    }

    private void setupLocateButton() {
        // Builds the relocate icon in two entries that differ only in colour, icon_main_press
        // first and icon_main in the added state.
        IconBuilder.create(true, IconFont.Icon.txi_map_relocation)
                .sizeDp(35)
                .paddingDp(5)
                .color(R.color.icon_main_press)
                .backgroundColor(R.color.white)
                .addState(IconFont.Icon.txi_map_relocation)
                .sizeDp(35)
                .paddingDp(5)
                .color(R.color.icon_main)
                .backgroundColor(R.color.white)
                .into(mIvDetailLocate);
    }

    /*已接单*/
    public void showRepliedTip(final String departTime) {
        mTvDetailTip.setText(fragment.getContext().getString(R.string.on_going_replied_tip, departTime));
        showButtons(
                R.string.detail_cancel_order,
                R.string.ongoing_share_order,
                R.string.detail_help
        );
    }

    /*服务中*/
    public void showComeOverTip() {
        mTvDetailTip.setText(R.string.on_going_come_over_tip);
        showButtons(
                R.string.detail_cancel_order,
                R.string.ongoing_share_order,
                R.string.detail_help


        );
    }

    public void showArrivedTip() {
        mTvDetailTip.setText(R.string.on_going_arrived_tip);
        showButtons(
                R.string.detail_cancel_order,
                R.string.ongoing_share_order,
                R.string.detail_help
        );
    }

    /**
     * Once under way there is no cancel button, only share and help, so slots 2 and 3 are hidden.
     */
    public void showOnGoingTip() {
        mTvDetailTip.setText(R.string.on_going_on_going_tip);
        showButtons(
                R.string.ongoing_share_order,
                R.string.detail_help
        );
    }

    public void setDriverInfo(final DriverVO driverVO) {
        // A null driver is logged and ignored, so the call button keeps using the previous driver.
        if (driverVO == null) {
            Logger.e("dev-->", "TaxiOnGoingHolder#setDriverInfo(): driverInfo == null");
            return;
        }
        driver = driverVO;
        driverInfoHolder.setDriverInfo(driverVO);
    }

    /**
     * Example: three labels show btn0 to btn2 with those texts and hide btn3. Two labels hide btn2
     * and btn3. Labels past the fourth are never shown.
     */
    private void showButtons(int... id) {
        for (int i = 0; i < 4; i++) {
            TextView textView = mOnGoingBtns.get(i);
            if (i < id.length) {
                textView.setVisibility(View.VISIBLE);
                textView.setText(id[i]);
            } else {
                textView.setVisibility(View.GONE);
            }
        }
    }

    @SuppressLint("StringFormatMatches")
    @OnClick({
            R.id.iv_detail_locate,
            R.id.iv_driver_info_call,
            R.id.tv_detail_btn0,
            R.id.tv_detail_btn1,
            R.id.tv_detail_btn2,
            R.id.tv_detail_btn3
    })
    public void onEvent(View v) {
        switch (v.getId()) {
            case R.id.iv_detail_locate:
                presenter.refreshLocation();
                break;
            case R.id.iv_driver_info_call:
                // With a virtual number, the confirmation dialog appears only the first time for
                // an order. The order uuid is saved under KEY_SHOW_ANONYMOUS_ORDER, and later taps
                // for the same order dial directly. Only one uuid is kept, so opening another
                // order shows the dialog again.
                if (order.getIsVrPhoneNum() == 1) {//1-虚拟号
                    if (!order.getUuid().equals(fragment.preferences.getString("KEY_SHOW_ANONYMOUS_ORDER"))) {
                        ConfirmCallDialog dialog = new ConfirmCallDialog(fragment.getContext(), () -> callDriver());
                        dialog.setCancelable(false);
                        dialog.show();
                        // Saved as soon as the dialog opens, before the user confirms.
                        fragment.preferences.putString("KEY_SHOW_ANONYMOUS_ORDER", order.getUuid());
                    } else {
                        PhoneUtils.call(fragment.getContext(), driver.getPhone());
                    }
                } else {
                    PhoneUtils.call(fragment.getContext(), driver.getPhone());
                }
                break;
            case R.id.tv_detail_btn0:
            case R.id.tv_detail_btn1:
            case R.id.tv_detail_btn2:
            case R.id.tv_detail_btn3:
                // The label text, compared against the string resources, picks the action, so
                // buttons with the same label act the same.
                TextView tv = (TextView) v;
                String s = tv.getText().toString();
                if (s.equals(fragment.getText(R.string.detail_cancel_order))) {
                    openCancelPage();
                } else if (s.equals(fragment.getText(R.string.detail_help))) {
                    presenter.requestHelp();
                } else if (s.equals(fragment.getText(R.string.detail_police))) {
                    // Only the config value "2" dials the number directly; any other value, null
                    // included, shows the fragment's confirmation dialog.
                    if (SysConfigManager.getInstance().getConfig().getEmergency_methods() != null && "2".equals(SysConfigManager.getInstance().getConfig().getEmergency_methods())) {
                        PhoneUtils.call(fragment.getContext(), "110");
                    } else {
                        fragment.showCallPoliceDialog();
                    }
                } else if (s.equals(fragment.getText(R.string.ongoing_share_order))
                        && UserManager.getInstance().getUser() != null) {
                    new ShareOrderDialog(fragment.getContext())
                            .init()
                            .setShareContent(true, fragment.getContext().getString(R.string.share_title),
                                    fragment.getContext().getString(R.string.share_content_order, order.getDriver().getPlateNumber(), order.getDriver().getName()),
                                    UserManager.getInstance().getUser().getShareUrl() + "?orderUuid=" + order.getUuid())
                            .showDialog();
                }

                break;
        }
    }

    private void callDriver() {
        PhoneUtils.call(fragment.getContext(), driver.getPhone());
    }

    private void openCancelPage() {
        // Always passes CarType.FAST_CAR together with the order's current sub status.
        CancelActivity.start(fragment.getContext(), CarType.FAST_CAR, order.getUuid(), order.getSubStatus());
    }

    public void setVisible(boolean b) {
        rootView.setVisibility(b ? View.VISIBLE : View.GONE);
    }

    public void setOrder(OrderVO order) {
        this.order = order;
    }
}
