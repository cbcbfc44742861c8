/*
 * Connects the map screen to location, route and account data and to app-wide map events. Data
 * requests run through RxJava, switch to the main thread, are added to subscriptions and report
 * back to the view. Errors show a network-error message, except a failed profile load, which hides
 * the car panel. onMapEvent receives NotifyEvent objects from EventBus on the main thread and
 * turns each numeric code into one view call, casting the payload fields to the type that code
 * expects. Events arrive only between registerEventBus and unregisterEventBus.
 */
package anda.travel.passenger.module.map;

import anda.travel.passenger.R;
import anda.travel.passenger.common.BasePresenter;
import anda.travel.passenger.data.account.AccountServiceImpl;
import anda.travel.passenger.data.address.AddressRepository;
import anda.travel.passenger.data.entity.PassengerEntity;
import anda.travel.passenger.data.entity.RealPointLibEntity;
import anda.travel.passenger.data.location.LocationRepository;
import anda.travel.passenger.event.NotifyEvent;
import anda.travel.passenger.module.vo.CarVO;
import anda.travel.passenger.module.vo.DriverCarVO;
import anda.travel.passenger.module.vo.LocationVO;
import anda.travel.utils.Logger;
import anda.travel.utils.RxSchedulers;

import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.DriveRouteResult;

import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Observable;

/**
 * 地图
 */

public class MapPresenter extends BasePresenter implements MapContract.Presenter {

    /**
     * 地图界面接口
     */
    private MapContract.View view;

    /**
     * Holds the last driver car received through event 120 or 110.
     */
    private DriverCarVO driverCar;

    /**
     * 位置存储
     */
    private AddressRepository locationRepo;

    /**
     * 账号信息
     */
    private AccountServiceImpl userRepo;

    /**
     * 路线规划
     */
    private LocationRepository routeRepo;

    /**
     * Only stores the dependencies. The preference helper is set later by
     * MapPresenter_MembersInjector, so it is not available inside this constructor.
     */
    @Inject
    public MapPresenter(MapContract.View view,
                        AddressRepository locationRepo,
                        AccountServiceImpl userRepo,
                        LocationRepository routeRepo) {
        this.view = view;
        this.locationRepo = locationRepo;
        this.userRepo = userRepo;
        this.routeRepo = routeRepo;
    }


    @Override
    public void startLocating() {
        // Skips the request when the presenter is not attached. The subscription is kept in
        // subscriptions with the presenter's other requests.
        if (attached) {
            subscriptions.add(locationRepo.getLocation()
                    .compose(RxSchedulers.mainThread())
                    .subscribe(this::onLocationReceived, this::onLocationError));
        }
    }

    private void onLocationReceived(LatLng latLng) {
        // Moves the camera to the located point without animation.
        view.moveToLocation(latLng, false);
    }

    private void onLocationError(Throwable throwable) {
        handleError(throwable, R.string.network_error, view);
    }


    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * 与地图相关的事件处理，例如车辆位置和路线规划
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMapEvent(NotifyEvent event) {
        // Codes with no case, including 1001 posted by onLocationChanged, are ignored. Cases that
        // cast payload to a primitive, such as 105, 500 and 501, throw if the payload is null or
        // of another type.
        switch (event.code) {

            case 200:
                view.showCityOpen();
                break;
            case 201:
                view.showCityNotOpen();
                break;
            case 120: {
                // 显示附近的司机
                driverCar = (DriverCarVO) event.payload;
                view.showDriverCar(driverCar);
                break;
            }
            case 666:
                // 地图所处的订单状态
                view.setOrderState((OrderState) event.payload);
                break;
            case 555: {
                //清空地图，回到首页状态
                view.clearMapToHome();
                break;
            }
            case 115: {
                //移除所有车辆
                view.removeAllCars();
                break;
            }
            case 110: {
                driverCar = (DriverCarVO) event.payload;
                view.showDriverCarAt(driverCar, (LatLng) event.payloadTwo);
                break;
            }
            case 111: {
                //显示出租车
                view.showCar((CarVO) event.payload);
                break;
            }
            case 112: {
                //移动地图中的出租车
                view.moveCar((CarVO) event.payload);
                break;
            }
            case 113:
                view.showMessage2((String) event.payload);
                break;

            case 103: {
                // 添加标记
                LocationVO locationVO = (LocationVO) event.payload;
                boolean isStart;
                // A missing second payload counts as false. For example, payloadTwo null gives
                // isStart false, so the marker is added as a non-start marker.
                isStart = event.payloadTwo != null && (boolean) event.payloadTwo;
                view.addLocationMarker(locationVO, isStart);
                break;
            }
            case 104: {
                //根据标记的类型移除标记
                LocationVO.LocationVOType type = (LocationVO.LocationVOType) event.payload;
                view.removeLocationMarkers(type);
                break;
            }
            case 105:
                //显示或隐藏上车点图钉
                view.setNailVisible((boolean) event.payload);
                break;
            case 106:
                view.showRouteBetween((LocationVO) event.payload, (LocationVO) event.payloadTwo);
                break;
            case 107: {
                // 清空地图覆盖物
                view.clearMap();
                break;
            }
            case 109:
                view.reset();
                break;

            case 108: {
                // 显示路线概览
                LocationVO startAddress = (LocationVO) event.payload;
                LocationVO endAddress = (LocationVO) event.payloadTwo;
                view.showRouteOverview(startAddress, endAddress);
                break;
            }
            // Events 1022 and 102 carry the same top and bottom padding in dp and differ only in
            // the byUser flag: true for 1022, false for 102.
            case 1022: {
                int extraPaddingTopDp = (int) event.payload;
                int extraPaddingBottomDp = (int) event.payloadTwo;
                view.moveCamera(extraPaddingTopDp, extraPaddingBottomDp, true);
                break;
            }
            case 102: {
                int extraPaddingTopDp = (int) event.payload;
                int extraPaddingBottomDp = (int) event.payloadTwo;
                view.moveCamera(extraPaddingTopDp, extraPaddingBottomDp, false);
                break;
            }
            case 500:
                // 最近的车几分钟到
                int minutes = (int) event.payload;
                view.showNearestCarMinutes(minutes);
                break;
            case 101: {
                LatLng latLng = (LatLng) event.payload;
                // The location is saved before the camera moves. payloadTwo decides whether the
                // move is animated and must be a non-null Boolean.
                locationRepo.saveLocation(latLng);
                view.moveToLocation(latLng, (boolean) event.payloadTwo);
                break;
            }
            case 501:
                view.showMinuteLoading((boolean) event.payload);
                break;


            //在地图上显示附近出租车
            case 114: {
                List<CarVO> carVOs = (List<CarVO>) event.payload;
                // A null list produces no view call, so the cars already on the map stay as they
                // are.
                if (carVOs != null) {
                    view.showCars(carVOs);
                }
                break;
            }
            // 显示附近上车点
            case 777: {
                List<RealPointLibEntity> realPointLibEntities = (List<RealPointLibEntity>) event.payload;
                LocationVO startAddress = (LocationVO) event.payloadTwo;
                LocationVO endAddress = (LocationVO) event.payloadThree;
                view.showNearbyPoints(realPointLibEntities, startAddress, endAddress);
            }
            // falls through: the map is refreshed after the points are shown
            case 888:
                //地图刷新
                view.refreshMap();
                break;
        }
    }

    @Override
    public void onLocationChanged(LatLng latLng) {
        // Posts to the default EventBus instead of calling the view. Code 1001 has no case in
        // onMapEvent, so this presenter's own handler ignores it.
        EventBus.getDefault().post(
                new NotifyEvent(1001, latLng));
    }

    @Override
    public void planRoute(LatLonPoint start, LatLonPoint end) {
        // Unlike startLocating, this does not check attached. A result draws the route on the
        // view, and a failure shows the network-error message.
        subscriptions.add(routeRepo.planRoute(start, end)
                .compose(RxSchedulers.mainThread())
                .subscribe(this::onRouteResult, this::onRouteError));
    }

    private void onRouteResult(DriveRouteResult result) {
        view.drawRoute(result);
    }

    private void onRouteError(Throwable throwable) {
        handleError(throwable, R.string.network_error, view);
    }

    @Override
    public void loadUserInfo() {
        // switchIfEmpty turns a stream that completes without a passenger into an error. So both
        // missing data and a failed load hide the car panel instead of showing an avatar.
        subscriptions.add(
                userRepo.loadPassenger()
                        .compose(RxSchedulers.mainThread())
                        .switchIfEmpty(Observable.error(new Throwable("No user information")))
                        .subscribe(this::showHeader, this::onUserInfoError));
    }

    private void onUserInfoError(Throwable throwable) {
        view.hideCarPanel();
    }


    private void showHeader(PassengerEntity userEntity) {
        Logger.debug("map-->", "MapPresenter#showHeader(): ");
        // Passes the avatar string to the view unchanged.
        view.showAvatar(userEntity.getAvatar());
    }

    @Override
    public void registerEventBus() {
        // Must be balanced by unregisterEventBus; greenrobot EventBus throws if the same
        // subscriber is registered twice.
        EventBus.getDefault().register(this);
    }

    @Override
    public void unregisterEventBus() {
        EventBus.getDefault().unregister(this);
    }
}
