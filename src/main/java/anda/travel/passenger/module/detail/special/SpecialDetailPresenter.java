/*
 * Runs the special-car order detail screen: loadOrder fetches the order, and handleOrder maps its
 * main and sub status onto view and map states, starts or stops two interval pollers, and redraws
 * route and car only when the status pair changes. Socket and payment pushes arrive through the
 * EventBus handlers and update the shared car, fare, driverUuid, waitTime and beyondWaitFare
 * fields that the map calls read. The other public methods each send one repository or account
 * request (pay, coupons, tags, comment, fare, passengers) and pass the result or error to the
 * view. Every subscription made here is added to the inherited subscriptions collection.
 */
package anda.travel.passenger.module.detail.special;

import anda.travel.base.ResultCallback;
import anda.travel.network.RequestBean;
import anda.travel.network.RequestError;
import anda.travel.network.RequestParams;
import anda.travel.passenger.R;
import anda.travel.passenger.common.BasePresenter;
import anda.travel.passenger.core.CarType;
import anda.travel.passenger.data.account.AccountServiceImpl;
import anda.travel.passenger.data.entity.CashPayEntity;
import anda.travel.passenger.data.entity.FareEntity;
import anda.travel.passenger.data.entity.RealPointEntity;
import anda.travel.passenger.data.entity.RealPointLibEntity;
import anda.travel.passenger.data.entity.TagEntity;
import anda.travel.passenger.data.entity.WaitEntity;
import anda.travel.passenger.data.entity.WechatEntity;
import anda.travel.passenger.data.feedback.FeedbackServiceImpl;
import anda.travel.passenger.data.location.LocationRepository;
import anda.travel.passenger.data.map.MapRepository;
import anda.travel.passenger.data.order.OrderRepository;
import anda.travel.passenger.event.LocationEvent;
import anda.travel.passenger.event.NotifyEvent;
import anda.travel.passenger.event.OrderEvent;
import anda.travel.passenger.module.detail.OrderDetailState;
import anda.travel.passenger.module.detail.special.SpecialDetailContract.AbstractDetailPresenter;
import anda.travel.passenger.module.map.OrderState;
import anda.travel.passenger.module.vo.CarVO;
import anda.travel.passenger.module.vo.CostVO;
import anda.travel.passenger.module.vo.LocationVO;
import anda.travel.passenger.module.vo.OrderVO;
import anda.travel.passenger.module.vo.TagVO;
import anda.travel.passenger.module.vo.WaitVO;
import anda.travel.passenger.service.socket.message.PushDriverPositionBean;
import anda.travel.utils.Logger;
import anda.travel.utils.NetworkUtil;
import anda.travel.utils.RxSchedulers;
import anda.travel.utils.ToastUtils;

import android.text.TextUtils;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps.model.LatLng;
import com.socks.library.KLog;

import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.litepal.crud.DataSupport;

import rx.Observable;
import rx.Subscription;

/**
 * Expected call order: setOrderUuid and setPassengerUuid, then registerEventBus, then onResume;
 * loadOrder and nearly every request read orderUuid, and the push handlers receive nothing until
 * registration.
 */
public class SpecialDetailPresenter extends BasePresenter implements AbstractDetailPresenter {

    private SpecialDetailContract.View view;
    private MapRepository mapView;
    private OrderRepository orderRepository;
    private FeedbackServiceImpl feedbackService;
    private final LocationRepository locationProvider;
    private final AccountServiceImpl accountService;

    /**
     * Car marker data for the map; it is replaced only when a driver coordinate has both latitude
     * and longitude non-zero, so a zero fix keeps the previous position.
     */
    private CarVO car;
    /**
     * Fifteen-second ticker that asks for the driver position; startOrderPolling always cancels
     * the old one before creating a new one.
     */
    private Subscription pollSubscription;
    /**
     * One-second ticker that advances the waiting counter while the order is at sub status 20300.
     */
    private Subscription waitSubscription;
    private String orderUuid;
    private String passengerUuid;
    /**
     * Set to orderUuid whenever a payment request starts; onPayEvent only queries a pay result
     * while this is non-null.
     */
    private String payUuid;
    private String carType;

    /**
     * Uuid of the driver whose car is on the map; when a different uuid arrives, the old car is
     * removed under the old uuid before this is replaced.
     */
    private String driverUuid;
    /**
     * Together with mainStatus, the status pair from the previous handleOrder call; both start at
     * 0, so the first loaded order with non-zero statuses triggers a map redraw.
     */
    private int subStatus;
    private OrderVO order;
    private int mainStatus;
    /**
     * Waiting counter shown with the car; grows by 1000 on each one-second tick and is overwritten
     * by the server value every 15 ticks.
     */
    private int waitTime = 0;
    private double beyondWaitFare = 0d;
    /**
     * Fare shown next to the car; filled from the order total, from code 202 and 201 pushes, and
     * from the wait-fare request.
     */
    private double fare = 0d;
    /**
     * True between onResume and onPause; payment result events (code 1000) are ignored while
     * false.
     */
    private boolean active;

    /**
     * Dagger builds this through SpecialDetailPresenterFactory, which passes the providers'
     * instances in exactly this parameter order.
     */
    @Inject
    public SpecialDetailPresenter(SpecialDetailContract.View view, MapRepository mapView, OrderRepository orderRepository,
            FeedbackServiceImpl feedbackService, AccountServiceImpl accountService,
            LocationRepository locationProvider) {
        this.view = view;
        this.mapView = mapView;
        this.orderRepository = orderRepository;
        this.feedbackService = feedbackService;
        this.locationProvider = locationProvider;
        this.accountService = accountService;
    }

    public void setOrderUuid(String orderUuid) {
        this.orderUuid = orderUuid;
    }

    public void setPassengerUuid(String passengerUuid) {
        this.passengerUuid = passengerUuid;
    }

    public void setCarType(String carType) {
        this.carType = carType;
    }

    @Override
    public void onResume() {
        // Reloading on every resume picks up status changes that happened while the screen was
        // paused.
        active = true;

        loadOrder();
    }

    @Override
    public void onPause() {
        super.onPause();

        active = false;
    }

    @Override
    public void loadOrder() {
        orderRepository.setOrderId(orderUuid);
        subscriptions.add(
                orderRepository.getOrder(passengerUuid, orderUuid)
                        .map(OrderVO::createFrom)
                        .compose(RxSchedulers.applySchedulers())
                        .subscribe(this::handleOrder, this::showOrderError)
        );
    }

    private void showOrderError(Throwable throwable) {
        handleError(throwable, R.string.current_order_not_found_error, view);
    }

    private void handleOrder(OrderVO order) {
        this.order = order;
        // Only when isDenominated is 2 does fare take the order total; otherwise it holds -999,
        // the same value passed to showCarToDest in that case.
        if (this.order.getIsDenominated() == 2) {
            fare = order.getTotalFare();
        } else {
            fare = -999d;
        }

        // Main status 20 is split by sub status; each case posts NotifyEvent 666 with a matching
        // OrderState and puts view and map in ON_GOING. A sub status outside these four changes
        // nothing in this block.
        if (order.getMainStatus() == 20) {
            switch (order.getSubStatus()) {
                case 20100:
                    EventBus.getDefault().post(new NotifyEvent(666, OrderState.REPLIED));
                    view.setState(OrderDetailState.ON_GOING);
                    mapView.setDetailState(OrderDetailState.ON_GOING);
                    // Sub statuses 20100 to 20300 follow the passenger's own location live; 20400
                    // and 20500 pass false and remove that marker.
                    updateMyLocation(true);
                    break;
                case 20200:
                    //司机前往起点的时候  刷新司机位置
                    EventBus.getDefault().post(new NotifyEvent(666, OrderState.COME_OVER));
                    startOrderPolling();
                    view.setState(OrderDetailState.ON_GOING);
                    mapView.setDetailState(OrderDetailState.ON_GOING);
                    updateMyLocation(true);
                    break;
                case 20300:
                    //司机抵达起点时候  进行计费
                    EventBus.getDefault().post(new NotifyEvent(666, OrderState.ARRIVED_ORIGIN));
                    startOrderPolling();
                    // Wait polling starts only here and in updateOrderMap at 20300; a repeat call
                    // while the ticker runs is ignored, so the count is not reset by each reload.
                    startWaitPolling();
                    view.setState(OrderDetailState.ON_GOING);
                    mapView.setDetailState(OrderDetailState.ON_GOING);
                    updateMyLocation(true);
                    break;
                case 20400:
                case 20500:
                    //抵达终点和开始行程时候的状态一样  不断的更新地图和司机位置  以及价格
                    EventBus.getDefault().post(new NotifyEvent(666, OrderState.ONGOING));
                    startOrderPolling();
                    // Once the trip has started (20400/20500) the waiting ticker is no longer
                    // needed.
                    stopWaitPolling();
                    view.setState(OrderDetailState.ON_GOING);
                    mapView.setDetailState(OrderDetailState.ON_GOING);
                    updateMyLocation(false);
                    break;
            }
        } else if (order.getMainStatus() == 30 || (order.getMainStatus() == 90
                && Integer.valueOf(200).equals(order.getPayStatus()))) {
            //订单结束支付时候要展示具体信息
            stopOrderPolling();
            stopWaitPolling();
            view.setState(OrderDetailState.PAYING);
            EventBus.getDefault().post(new NotifyEvent(666, OrderState.PAYING));
            mapView.setDetailState(OrderDetailState.PAYING);
            mapView.clearMap();
            updateMyLocation(false);
            // driverUuid still holds the previous order's driver here, because it is updated only
            // further down.
            mapView.removeCar(driverUuid);
        } else if (order.getMainStatus() == 40) {
            //订单完成时候隐藏司机
            stopOrderPolling();
            view.setState(OrderDetailState.COMPLETED);
            EventBus.getDefault().post(new NotifyEvent(666, OrderState.COMPLETED));
            mapView.setDetailState(OrderDetailState.COMPLETED);
            mapView.clearMap();
            updateMyLocation(false);
            mapView.removeCar(driverUuid);
        } else if (order.getMainStatus() == 90) {
            //订单取消
            stopOrderPolling();
            stopWaitPolling();
            view.setState(OrderDetailState.CANCELED);
            EventBus.getDefault().post(new NotifyEvent(666, OrderState.CANCELED));
            mapView.setDetailState(OrderDetailState.CANCELED);
            mapView.clearMap();
            updateMyLocation(false);
            mapView.removeCar(driverUuid);
        }
        //处理司机定位
        if (null == order.getDriver() || order.getDriver().getUuid() == null) {
            driverUuid = null;
        } else {
            // Driver changed between loads: the old car is removed, the new driver's position
            // adopted, and the map redrawn at once even if the status pair is unchanged.
            if (null != driverUuid && !driverUuid.equals(order.getDriver().getUuid())) {
                mapView.removeCar(driverUuid);
                driverUuid = order.getDriver().getUuid();
                if (order.getDriver().getLatLng().latitude != 0 && order.getDriver().getLatLng().longitude != 0) {
                    car = new CarVO(order.getDriver().getLatLng(), CarType.SPECIAL, driverUuid);
                }
                updateOrderMap(order);
            }
            driverUuid = order.getDriver().getUuid();
            if (order.getDriver().getLatLng().latitude != 0 && order.getDriver().getLatLng().longitude != 0) {
                car = new CarVO(order.getDriver().getLatLng(), CarType.SPECIAL, driverUuid);
            }
        }

        //处理地图相关
        if (subStatus != order.getSubStatus() || mainStatus != order.getMainStatus()) {
            updateOrderMap(order);
        }
        // Stored after the comparison so the next handleOrder compares against this order.
        subStatus = order.getSubStatus();
        mainStatus = order.getMainStatus();
        view.showDriver(order.getDriver());
        view.showOrder(order);
    }

    /**
     * Finished orders (30, 40, 90) show the actual driven route, read first from the local LitePal
     * table and fetched from the server only when none is stored; loadRealPoints saves what it
     * fetches, so later views come from the database. Active orders get markers and car drawing
     * chosen by sub status.
     */
    private void updateOrderMap(OrderVO order) {
        LocationVO origin = new LocationVO(order.getOrigin(), order.getOriginAddress(), LocationVO.LocationVOType.ORIGIN);
        LocationVO dest = new LocationVO(order.getDest(), order.getDestAddress(), LocationVO.LocationVOType.DEST);
        if (order.getMainStatus() == 40 || order.getMainStatus() == 30 || order.getMainStatus() == 90) {
            List<RealPointLibEntity> pointLibEntities = DataSupport.where("orderUuid=?", order.getUuid()).find(RealPointLibEntity.class);
            if (pointLibEntities != null && pointLibEntities.size() > 0) {
                mapView.showRealRoute(pointLibEntities, origin, dest);
            } else {
                // 加载实际路线
                loadRealPoints(order.getUuid(), origin, dest);
            }
        } else if (order.getSubStatus() == 20100) {
            mapView.showRoute(origin, dest);
        } else if (order.getSubStatus() == 20200) {
            mapView.addMarker(new LocationVO(order.getOrigin(), order.getOriginAddress(), LocationVO.LocationVOType.ORIGIN));
            mapView.showCarToOrigin(car, order.getOrigin());
        } else if (order.getSubStatus() == 20300) {
            mapView.addMarker(new LocationVO(order.getOrigin(), order.getOriginAddress(),
                    LocationVO.LocationVOType.ORIGIN));
            mapView.addMarker(new LocationVO(order.getDest(), order.getDestAddress(), LocationVO.LocationVOType.DEST));
            // Also started here for 20300 so a redraw triggered by a driver change keeps the
            // waiting counter running; it has no effect if already running.
            startWaitPolling();
            mapView.showCarWaiting(car, waitTime, beyondWaitFare);
        } else if (order.getSubStatus() == 20400 || order.getSubStatus() == 20500) {
            mapView.addMarker(new LocationVO(order.getDest(), order.getDestAddress(), LocationVO.LocationVOType.DEST));
            mapView.removeMarker(LocationVO.LocationVOType.ORIGIN);
            mapView.removeMarker(LocationVO.LocationVOType.MY_LOCATION);
            if (this.order.getIsDenominated() == 2) {
                mapView.showCarToDest(car, fare, order.getDest());
            } else {
                mapView.showCarToDest(car, -999d, this.order.getDest());
            }
        }
    }

    /**
     * true subscribes to the location provider and adds a MY_LOCATION marker on each emission,
     * with each call adding a new subscription; false only removes that marker.
     */
    private void updateMyLocation(boolean realTime) {
        if (realTime) {
            subscriptions.add(locationProvider.getLocation()
                    .compose(RxSchedulers.applySchedulers())
                    .subscribe(this::showMyLocation, Throwable::printStackTrace)
            );
        } else {
            mapView.removeMarker(LocationVO.LocationVOType.MY_LOCATION);
        }
    }

    private void showMyLocation(AMapLocation aMapLocation) {
        mapView.addMarker(new LocationVO(new LatLng(aMapLocation.getLatitude(), aMapLocation.getLongitude()), "", LocationVO.LocationVOType.MY_LOCATION));
    }

    /**
     * 加载等待费用
     */
    private void loadWaitFare() {
        subscriptions.add(
                orderRepository.getWaitFare(orderUuid)
                        .map(WaitVO::createFrom)
                        .compose(RxSchedulers.applySchedulers())
                        .subscribe(this::applyWaitFare, this::showWaitError)
        );
    }

    private void applyWaitFare(WaitVO waitVO) {
        fare = waitVO.getBeyondWaitFare();
    }

    private void showWaitError(Throwable throwable) {
        handleError(throwable, R.string.network_error, view);
    }

    //================= eventbus =================
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSocketEvent(OrderEvent event) {
        switch (event.code) {
            case 102:
                if (event.payload != null && (Boolean) event.payload) {
                    this.view.onOrderStatusChanged();
                }
                loadOrder();
                break;

            case 202:
                // The payload must be a boxed Double, or this cast throws ClassCastException.
                fare = (double) event.payload;
                mapView.updateCarFare(car, fare);
                break;
            // Payment result: payload is the order uuid and payloadTwo a Boolean success flag; it
            // is handled only while active and for this order, and success reloads so the status
            // moves on to completed views.
            case 1000:
                if (!active) {
                    return;
                }
                if (event.payload == null || event.payloadTwo == null) {
                    return;
                } else {
                    //不是当前订单
                    if (!((String) event.payload).equals(orderUuid)) {
                        return;
                    }
                    boolean result = (boolean) event.payloadTwo;
                    if (result) {
                        view.showToast(R.string.pay_bankcard_success);
                        loadOrder();
                    } else {
                        view.showToast(R.string.pay_bankcard_fail);
                    }
                }
                break;
            // Driver position push: swaps the car if the uuid differs, keeps the last position on
            // a zero coordinate, stores the pushed fare, then redraws by the last sub status from
            // handleOrder. Other sub statuses only update the fields.
            case 201:
                PushDriverPositionBean pushDriverPositionBean = (PushDriverPositionBean) event.payload;
                if (pushDriverPositionBean == null) {
                    return;
                } else {
                    LatLng driver = new LatLng(pushDriverPositionBean.getDriverPositionBean().getLat(),
                            pushDriverPositionBean.getDriverPositionBean().getLng());
                    if (null != driverUuid && !driverUuid
                            .equals(pushDriverPositionBean.getDriverPositionBean().getDriverUuid())) {
                        mapView.removeCar(driverUuid);
                        driverUuid = pushDriverPositionBean.getDriverPositionBean().getDriverUuid();
                    }
                    if (driver.longitude != 0 && driver.latitude != 0) {
                        car = new CarVO(driver, CarType.SPECIAL, driverUuid);
                    }
                    fare = pushDriverPositionBean.getDriverPositionBean().getFare();
                    if (this.subStatus == 20200) {
                        mapView.showCarToOrigin(car, order.getOrigin());
                    } else if (this.subStatus == 20300) {
                        mapView.showCarWaiting(car, waitTime, beyondWaitFare);
                    } else if (this.subStatus == 20400 || this.subStatus == 20500) {
                        if (order.getIsDenominated() == 2) {
                            mapView.showCarToDest(car, fare, order.getDest());
                        } else {
                            mapView.showCarToDest(car, -999d, order.getDest());
                        }
                    }
                }
                break;
        }
    }

    /**
     * Cancelling first keeps a single ticker; interval(0, 15) fires immediately and then every 15
     * seconds.
     */
    private void startOrderPolling() {
        stopOrderPolling();
        pollSubscription = Observable.interval(0, 15, TimeUnit.SECONDS)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(this::requestDriverLocation, KLog::e);
        subscriptions.add(pollSubscription);
    }

    private void requestDriverLocation(Long val) {
        // Each tick posts OrderEvent 301 carrying the driver uuid, and only while a driver is
        // known.
        if (driverUuid != null) {
            KLog.e("getLocation");
            EventBus.getDefault().post(new OrderEvent(301, driverUuid));
        }
    }


    private void stopOrderPolling() {
        if (pollSubscription != null && !pollSubscription.isUnsubscribed()) {
            pollSubscription.unsubscribe();
        }
    }

    /**
     * Unlike startOrderPolling, a running ticker is left alone, so waitTime keeps counting across
     * reloads.
     */
    private void startWaitPolling() {
        if (waitSubscription == null || waitSubscription.isUnsubscribed()) {
            waitSubscription = Observable.interval(0, 1, TimeUnit.SECONDS)
                    .compose(RxSchedulers.applySchedulers())
                    .subscribe(this::onWaitTick, KLog::e);
            subscriptions.add(waitSubscription);
        } else {
            return;
        }
    }

    /**
     * Ticks 0, 15, 30 and so on fetch server wait info; between them waitTime advances 1000 per
     * tick, e.g. tick 7 shows the tick-0 server value plus 7000. If the sub status has left 20300,
     * the ticker is stopped, but this tick still sends one request and redraws.
     */
    private void onWaitTick(Long val) {        //控制刷新频率
        if (val == 0 || val % 15 == 0) {
            if (subStatus != 20300) {
                stopWaitPolling();
            }
            subscriptions.add(orderRepository.getWaitInfo(orderUuid)
                    .compose(RxSchedulers.applySchedulers())
                    .subscribe(this::applyWaitEntity, this::showWaitInfoError));
        }
        waitTime += 1000;
        mapView.showCarWaiting(car, waitTime, beyondWaitFare);
    }

    /**
     * Server values replace both local counters, so drift from local counting is reset every 15
     * seconds.
     */
    private void applyWaitEntity(WaitEntity result) {
        beyondWaitFare = WaitVO.createFrom(result).getBeyondWaitFare();
        waitTime = WaitVO.createFrom(result).getWaitTime();
    }

    private void showWaitInfoError(Throwable throwable) {
        // An error with exactly this server message is only printed, not shown to the user through
        // handleError.
        if (throwable instanceof RequestError && "订单状态异常".equals(((RequestError) throwable)
                .getMsg())) {
            throwable.printStackTrace();
        } else {
            handleError(throwable, R.string.network_error, view);
        }
    }

    /**
     * Does nothing when no ticker exists or it has already ended.
     */
    public void stopWaitPolling() {
        if (waitSubscription != null && !waitSubscription.isUnsubscribed()) {
            waitSubscription.unsubscribe();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPayEvent(LocationEvent event) {
        if (event.code == LocationEvent.TYPE_PAY_FAILURE) {
            if (payUuid != null) {
                subscriptions.add(
                        accountService.getPayResult(payUuid)
                                .compose(RxSchedulers.applySchedulers())
                                .subscribe(SpecialDetailPresenter::showMessage, Throwable::printStackTrace)
                );
            } else {
                return;
            }
        }
    }

    /**
     * Needed before onSocketEvent and onPayEvent receive anything; greenrobot EventBus throws if
     * the same instance is registered twice, so pair each call with unregisterEventBus.
     */
    public void registerEventBus() {
        EventBus.getDefault().register(this);
    }

    //================= eventbus =================

    public void unregisterEventBus() {
        EventBus.getDefault().unregister(this);
    }

    private static void showMessage(RequestBean requestBean) {
        ToastUtils.getInstance().show(requestBean.getMsg());

    }

    @Override
    public void refreshLocation() {
        mapView.refreshLocation(true);
    }

    /**
     * 需要帮助
     */
    public void requestHelp() {
        view.startNeedHelp(orderUuid);
    }

    @Override
    public void payOrder() {
        view.openPayPage(orderUuid);
    }

    @Override
    public void callPolice() {
        // The loading view is shown on subscribe and hidden after success or error alike, via
        // doAfterTerminate.
        subscriptions.add(orderRepository.callPolice(orderUuid)
                .compose(RxSchedulers.applySchedulers())
                .doOnSubscribe(this::showCallLoading)
                .doAfterTerminate(this::hideCallLoading)
                .subscribe(this::onCallPoliceSuccess, this::showCallPoliceError));
    }

    private void showCallLoading() {
        view.showLoadingView(false);
    }

    private void hideCallLoading() {
        view.hideLoadingView();
    }

    private void onCallPoliceSuccess(String s) {
        view.showToast(R.string.call_police_success);
    }

    private void showCallPoliceError(Throwable throwable) {
        handleError(throwable, R.string.network_error, view);
    }

    @Override
    public void requestPay(String couponUuid) {
        // Setting payUuid before the request lets a later pay-failure event look up this payment's
        // result.
        payUuid = orderUuid;
        subscriptions.add(orderRepository.payOrder(orderUuid, couponUuid)
                .compose(RxSchedulers.applySchedulers())
                .doOnSubscribe(this::showRequestPayLoading)
                .doAfterTerminate(this::hideRequestPayLoading)
                .subscribe(this::onRequestPaySuccess, this::showRequestPayError));
    }

    /**
     * 余额支付
     */
    public void balancePay(String couponUuid) {
        requestPay(couponUuid);
    }

    private void showRequestPayLoading() {
        view.showLoadingView(false);
    }

    private void hideRequestPayLoading() {
        view.hideLoadingView();
    }

    private void onRequestPaySuccess(String s) {
        view.onPaySuccess();
    }

    private void showRequestPayError(Throwable e) {
        handleError(e, R.string.network_error, view);
    }

    @Override
    public void applyCoupon(String couponUuid, String familyAccountUuid) {
        RequestParams params = new RequestParams.Builder()
                .putParam("orderUuid", orderUuid)
                .putParam("couponUuid", couponUuid)
                .putParam("familyAccountUuid", familyAccountUuid)
                .build();
        subscriptions.add(
                accountService.useCoupon(params)
                        .compose(RxSchedulers.applySchedulers())
                        .subscribe(this::onKinshipPaid, this::showKinshipPayError)
        );
    }

    /**
     * 亲情账户支付
     */
    public void kinshipPay(String couponUuid, String familyAccountUuid) {
        applyCoupon(couponUuid, familyAccountUuid);
    }

    private void onKinshipPaid(String s) {
        view.onKinshipPaySuccess();
    }

    private void showKinshipPayError(Throwable e) {
        handleError(e, R.string.network_error, view);
    }

    @Override
    public void loadCashPay() {
        subscriptions.add(orderRepository.getCashPay(orderUuid)
                .compose(RxSchedulers.applySchedulers())
                .doOnSubscribe(this::showCashPayLoading)
                .doAfterTerminate(this::hideCashPayLoading)
                .subscribe(this::showCashPay, this::showCashPayLoadError));
    }

    private void showCashPayLoading() {
        view.showLoadingView(false);
    }

    private void hideCashPayLoading() {
        view.hideLoadingView();
    }

    private void showCashPay(CashPayEntity cashPayEntity) {
        view.showCashPayDialog(cashPayEntity);
    }

    private void showCashPayLoadError(Throwable e) {
        handleError(e, R.string.network_error, view);
    }

    @Override
    public void loadCouponList() {
        // Page 1 of coupons; on failure the pay type list is still shown, with null coupons.
        // reloadCouponList is the same but passes false as the second flag.
        subscriptions.add(accountService.getCoupons(1)
                .compose(RxSchedulers.applySchedulers())
                .doOnSubscribe(this::showCouponListLoading)
                .doAfterTerminate(this::hideCouponListLoading)
                .subscribe(this::showCouponList, this::showCouponListFailure));
    }

    private void showCouponListLoading() {
        view.showLoadingView(false);
    }

    private void hideCouponListLoading() {
        view.hideLoadingView();
    }

    private void showCouponList(List couponList) {
        view.showPayTypes(couponList, true);
    }

    private void showCouponListFailure(Throwable e) {
        handleError(e, R.string.network_error, view);
        view.showPayTypes(null, true);
    }

    @Override
    public void loadAlipayPay(String couponUuid) {
        payUuid = orderUuid;
        subscriptions.add(orderRepository.getPayInfo(orderUuid, couponUuid)
                .compose(RxSchedulers.applySchedulers())
                .doOnSubscribe(this::showAlipayLoading)
                .doAfterTerminate(this::hideAlipayLoading)
                .subscribe(this::payByAlipay, this::showAlipayPayError));
    }

    private void showAlipayLoading() {
        view.showLoadingView(false);
    }

    private void hideAlipayLoading() {
        view.hideLoadingView();
    }

    private void payByAlipay(String s) {
        view.payByAlipay(s);
    }

    private void showAlipayPayError(Throwable e) {
        handleError(e, R.string.network_error, view);
    }

    @Override
    public void loadWechatPay(String couponUuid) {
        payUuid = orderUuid;
        // The WeChat request also carries the device IP address read through the view's context.
        subscriptions.add(orderRepository.getWechatPay(orderUuid, couponUuid, NetworkUtil.getIpAddress(view.getContext()))
                .compose(RxSchedulers.applySchedulers())
                .doOnSubscribe(this::showWechatLoading)
                .doAfterTerminate(this::hideWechatLoading)
                .subscribe(this::showWechatEntity, this::showWechatPayError));
    }

    private void showWechatLoading() {
        view.showLoadingView(false);
    }

    private void hideWechatLoading() {
        view.hideLoadingView();
    }

    private void showWechatEntity(WechatEntity wechatEntity) {
        view.payByWechat(wechatEntity);
    }

    private void showWechatPayError(Throwable e) {
        handleError(e, R.string.network_error, view);
    }

    @Override
    public void loadTags() {
        // The tag list is flattened, each entry mapped to TagVO and gathered back by toList, which
        // emits an empty list when the server returns no tags.
        subscriptions.add(feedbackService.getTags()
                .flatMapIterable(SpecialDetailPresenter::toIterable2)
                .map(TagVO::createFrom)
                .toList()
                .compose(RxSchedulers.applySchedulers())
                .doOnSubscribe(this::showTagsLoading)
                .doAfterTerminate(this::hideTagsLoading)
                .subscribe(this::showTags, this::showTagsFailure));
    }

    private void showTagsLoading() {
        view.showLoadingView(false);
    }

    private void hideTagsLoading() {
        view.hideLoadingView();
    }

    private void showTags(List<TagVO> tagList) {
        view.showTags(tagList);
    }

    private void showTagsFailure(Throwable e) {
        handleError(e, R.string.network_error, view);
    }

    @Override
    public void submitComment(int level, String content, String tagIds) {
        // A level of 0 is sent and shown as 1; negative levels pass unchanged. realLevel is a
        // final copy so the lambda can capture it.
        if (level == 0) {
            level = 1;
        }
        final int realLevel = level;
        subscriptions.add(orderRepository.comment(orderUuid, realLevel, content, tagIds)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(aVoid -> showCommentResult(realLevel, content, tagIds, aVoid),
                        SpecialDetailPresenter::logCommentError));
    }

    private void showCommentResult(int realLevel, String content, String tagIds, String aVoid) {
        view.onEvaluated(realLevel, tagIds, content);
    }

    /**
     * Reports through the static showError rather than handleError, so no view callback is made.
     */
    private static void logCommentError(Throwable e) {
        Logger.e("alex-->", "SpecialDetailPresenter#onComment(): " + e);
        showError(e, R.string.network_error);
    }

    @Override
    public void applyCost(String carTypeCode, String orderUuid, String couponUuid) {
        subscriptions.add(orderRepository.getFare(carTypeCode, orderUuid, couponUuid)
                .compose(RxSchedulers.applySchedulers())
                .doOnSubscribe(this::showCostLoading)
                .doAfterTerminate(this::hideCostLoading)
                .subscribe(costEntity -> showCost(couponUuid, costEntity), this::showCostFailure));
    }

    private void showCostLoading() {
        view.showLoadingView(false);
    }

    private void hideCostLoading() {
        view.hideLoadingView();
    }

    private void showCost(final String couponUuid, FareEntity costEntity) {
        // TextUtils.isEmpty folds both null and "" into null, so the view sees a single value for
        // no coupon.
        view.showCost(CostVO.createFrom(costEntity), TextUtils.isEmpty(couponUuid) ? null : couponUuid);
    }

    private void showCostFailure(Throwable e) {
        handleError(e, R.string.network_error, view);
    }

    @Override
    public void loadRealPoints(final String orderUuid, final LocationVO
            startTemp, final LocationVO endTemp) {
        subscriptions.add(orderRepository.getRealPoints(orderUuid)
                .flatMapIterable(SpecialDetailPresenter::toIterable)
                .map(realPointEntity -> {
                    return toRealPointLib(orderUuid, realPointEntity);
                })
                .toList()
                .compose(RxSchedulers.applySchedulers())
                .subscribe(pointLibEntities -> saveRealPoints(startTemp, endTemp, pointLibEntities), e ->
                        showRealPointError(startTemp, endTemp, e)));
    }

    private static RealPointLibEntity toRealPointLib(String orderUuid, RealPointEntity realPointEntity) {
        return RealPointLibEntity.createFrom(realPointEntity, orderUuid);
    }

    private void saveRealPoints(LocationVO startTemp, LocationVO endTemp, List<RealPointLibEntity> pointLibEntities) {
        DataSupport.saveAll(pointLibEntities);
        mapView.showRealRoute(pointLibEntities, startTemp, endTemp);
    }

    private void showRealPointError(final LocationVO startTemp, final LocationVO endTemp, Throwable e) {
        e.printStackTrace();
        mapView.showRealRoute(null, startTemp, endTemp);
    }

    @Override
    public void loadPassengerList(final ResultCallback callback) {
        subscriptions.add(accountService.getPassengers()
                .compose(RxSchedulers.applySchedulers())
                .subscribe(list -> deliverList(callback, list), e -> deliverListError(callback, e)));
    }

    /**
     * The callback may be null; success delivers code 1 with the list and failure code 0 with
     * null, without passing the error on.
     */
    private static void deliverList(ResultCallback callback, List list) {
        if (callback != null) {
            callback.onResult(1, list);
        }
    }

    private static void deliverListError(ResultCallback callback, Throwable e) {
        if (callback != null) {
            callback.onResult(0, null);
        }
    }

    @Override
    public void reloadCouponList() {
        subscriptions.add(accountService.getCoupons(1)
                .compose(RxSchedulers.applySchedulers())
                .doOnSubscribe(this::showReloadCouponLoading)
                .doAfterTerminate(this::hideReloadCouponLoading)
                .subscribe(this::showReloadedCouponList, this::showReloadCouponListFailure));
    }

    private void showReloadCouponLoading() {
        view.showLoadingView(false);
    }

    private void hideReloadCouponLoading() {
        view.hideLoadingView();
    }

    private void showReloadedCouponList(List couponList) {
        view.showPayTypes(couponList, false);
    }

    private void showReloadCouponListFailure(Throwable e) {
        handleError(e, R.string.network_error, view);
        view.showPayTypes(null, false);
    }

    /**
     * Identity adapter so flatMapIterable emits each list element separately; toIterable2 does the
     * same for tags.
     */
    private static Iterable<RealPointEntity> toIterable(List<RealPointEntity> realPoints) {
        return realPoints;
    }

    private static Iterable<TagEntity> toIterable2(List<TagEntity> tagList) {
        return tagList;
    }

    @Override
    public void clearCoupon(String couponUuid) {

    }
}
