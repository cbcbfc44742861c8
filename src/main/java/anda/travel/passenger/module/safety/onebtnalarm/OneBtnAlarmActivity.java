/*
 * Shows the driver of the passenger's current order and the last known address, and on a tap sends
 * an alarm request and dials 110. The order either arrives in the launch intent under orderVO or,
 * when that extra is missing, is looked up in two steps: first the home order, then the full order
 * by its uuid. Dependencies are injected in onCreate after the views are bound. Both order lookups
 * go into subscriptions, which onDestroy clears.
 */
package anda.travel.passenger.module.safety.onebtnalarm;

import anda.travel.passenger.R;
import anda.travel.passenger.common.Application;
import anda.travel.passenger.common.BaseActivity;
import anda.travel.passenger.data.account.AccountServiceImpl;
import anda.travel.passenger.data.location.LocationRepository;
import anda.travel.passenger.data.entity.HomeOrderEntity;
import anda.travel.passenger.data.order.OrderRepository;
import anda.travel.passenger.module.vo.DriverVO;
import anda.travel.passenger.module.vo.OrderVO;
import anda.travel.passenger.util.PhoneUtils;
import anda.travel.utils.Logger;
import anda.travel.utils.RxSchedulers;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

/**
 * 一键报警
 */

public class OneBtnAlarmActivity extends BaseActivity {

    /**
     * Starts the screen without an order, so onCreate falls back to loadCurrentOrder.
     */
    public static void launch(Context context) {
        Intent intent = new Intent(context, OneBtnAlarmActivity.class);
        context.startActivity(intent);
    }

    @javax.inject.Inject
    LocationRepository locationRepository;

    @javax.inject.Inject
    AccountServiceImpl alarmRepository;

    @javax.inject.Inject
    OrderRepository orderRepository;

    @BindView(R.id.tv_driver)
    TextView tvDriver;
    @BindView(R.id.tv_driver_info)
    TextView tvDriverInfo;
    @BindView(R.id.tv_my_location)
    TextView tvMyLocation;
    @BindView(R.id.tv_call_police)
    TextView tvCallPolice;

    /**
     * Null until an order is passed in or loaded; it decides whether the alarm carries an order
     * uuid.
     */
    private OrderVO currentOrder;
    /**
     * Holds the order lookups so that onDestroy can unsubscribe them together.
     */
    protected rx.subscriptions.CompositeSubscription subscriptions = new rx.subscriptions.CompositeSubscription();


    /**
     * The OrderVO travels as a Serializable extra under the key orderVO, which onCreate reads
     * back.
     */
    public static void launchWithOrder(Context context, OrderVO orderVO) {
        Intent intent = new Intent(context, OneBtnAlarmActivity.class);
        intent.putExtra("orderVO", orderVO);
        context.startActivity(intent);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_one_alarm);
        ButterKnife.bind(this);
        // Must run before the steps below, because showMyLocation and loadCurrentOrder both use
        // the injected repositories.
        Application.getAppComponent().injectOneBtnAlarm(this);
        // A missing extra sends control to the two-step lookup instead.
        if (getIntent().getSerializableExtra("orderVO") != null) {
            currentOrder = (OrderVO) getIntent().getSerializableExtra("orderVO");
            showDriverInfo(currentOrder.getDriver());
        } else {
            loadCurrentOrder();
        }
        // Runs on both paths and does not depend on the order.
        showMyLocation();
    }

    private void showDriverInfo(DriverVO driver) {
        // A null driver leaves both driver views unchanged.
        if (driver == null) {
            return;
        }
        tvDriver.setVisibility(View.VISIBLE);
        tvDriverInfo.setVisibility(View.VISIBLE);
        // Joins plate, colour, brand and name with single spaces; a null part is printed as the
        // text null, so plate A1 with no colour gives "A1 null …".
        tvDriverInfo.setText(driver.getPlateNumber() + " " + driver.getVehicleColor() + " " + driver.getVehicleBrand() + " " + driver.getName());
    }

    private void showMyLocation() {
        if (locationRepository.getLastLocation() == null) {
            return;
        }
        // A null or empty address is shown as an empty string.
        String location = TextUtils.isEmpty(locationRepository.getLastLocation().getAddress()) ? "" : locationRepository.getLastLocation().getAddress();
        tvMyLocation.setText(location);
    }

    @OnClick(R.id.tv_call_police)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_call_police:
                // the location may not be known yet; the alarm must still go out
                String address = locationRepository.getLastLocation() == null
                        ? null : locationRepository.getLastLocation().getAddress();
                // With an order the alarm carries its uuid; without one, null is sent in its
                // place.
                if (currentOrder != null) {
                    alarmRepository.sendAlarm(currentOrder.getUuid(), address)
                            .compose(RxSchedulers.applySchedulers())
                            .subscribe(OneBtnAlarmActivity::onPoliceCalledWithOrder,
                                    com.socks.library.KLog::e);
                } else {
                    alarmRepository.sendAlarm(null, address)
                            .compose(RxSchedulers.applySchedulers())
                            .subscribe(OneBtnAlarmActivity::onPoliceCalledNoOrder,
                                    com.socks.library.KLog::e);
                }
                // The call is placed straight after the alarm request starts, without waiting for
                // its result; both success handlers do nothing, and errors are only logged.
                PhoneUtils.callPhone(this, "110");
                break;
        }
    }

    private static void onPoliceCalledWithOrder(String s) {
    }

    private static void onPoliceCalledNoOrder(String s) {
    }

    private void loadCurrentOrder() {
        // First step of the lookup: fetch the home order, then load its full details by uuid;
        // errors are only printed.
        subscriptions.add(
                orderRepository.getHomeOrders()
                        .compose(RxSchedulers.applySchedulers())
                        .subscribe(this::onCurrentOrderLoaded
                                , Throwable::printStackTrace)
        );
    }

    private void onCurrentOrderLoaded(HomeOrderEntity result) {
        // A null result, or a status of 9 or 1, stops the lookup here, so currentOrder stays null
        // and any alarm goes out without an order.
        if (result == null || result.getStatus() == 9 || result.getStatus() == 1) {
            return;
        }
        loadOrderByUuid(result.getOrderUuid());
    }

    private void loadOrderByUuid(String orderUuid) {
        // Passes null as the first argument and maps the result to an OrderVO before the scheduler
        // transform.
        subscriptions.add(orderRepository.getOrder(null, orderUuid)
                .map(OrderVO::createFrom)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(this::applyOrder
                        , throwable -> logError(throwable)));
    }


    private void applyOrder(OrderVO order) {
        // A null order keeps any earlier currentOrder and the driver views as they are.
        if (order != null) {
            currentOrder = order;
            showDriverInfo(order.getDriver());
        }
    }

    private static void logError(Throwable throwable) {
        Logger.e("max-->", "MainActivity#requestOrderStatus(): " + throwable);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // clear unsubscribes the pending order lookups so that their callbacks no longer reach
        // this activity's views.
        subscriptions.clear();
    }
}
