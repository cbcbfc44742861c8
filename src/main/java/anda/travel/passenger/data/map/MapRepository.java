/*
 * Turns order-detail map actions into NotifyEvent messages posted to the default EventBus; it
 * draws nothing itself. Its only state is detailState, and the four car-showing and fare methods
 * drop their calls unless that state is ON_GOING, so setDetailState must run first.
 * refreshLocation reads the last fix from LocationRepository and posts it only when one exists.
 */
package anda.travel.passenger.data.map;

import anda.travel.passenger.data.entity.RealPointLibEntity;
import anda.travel.passenger.data.location.LocationRepository;
import anda.travel.passenger.event.NotifyEvent;
import anda.travel.passenger.module.detail.OrderDetailState;
import anda.travel.passenger.module.vo.CarVO;
import anda.travel.passenger.module.vo.DriverCarVO;
import anda.travel.passenger.module.vo.LocationVO;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps.model.LatLng;

import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

/**
 * 订单详情的地图：把要画的内容以 NotifyEvent 发给地图页（MapPresenter 处理）
 */
public class MapRepository {

    /**
     * Read only by refreshLocation.
     */
    private final LocationRepository locationRepository;

    // 车辆只在行程进行中显示
    private OrderDetailState detailState;

    @Inject
    public MapRepository(LocationRepository locationRepository) {
        this.locationRepository = locationRepository;
    }

    /**
     * 订单状态；订单的地图不显示首页的上车点标记
     */
    public void setDetailState(OrderDetailState detailState) {
        // Stored before the CODE_105 event is posted, whatever state is passed, and null is
        // accepted.
        this.detailState = detailState;
        post(new NotifyEvent(NotifyEvent.CODE_105, false));
    }

    /**
     * 清除路线和起终点
     */
    public void clearMap() {
        post(new NotifyEvent(NotifyEvent.CODE_107));
    }

    /**
     * 移除司机的车和气泡
     */
    public void removeCar(String driverUuid) {
        // A null id returns without posting anything.
        if (driverUuid == null) {
            return;
        }
        // Sends the driver id with the REMOVE_CAR_AND_BUBBLE type, position (0,0) and a null car
        // type. Unlike the other car calls, this one ignores detailState.
        post(new NotifyEvent(NotifyEvent.CODE_110, new DriverCarVO(new LatLng(0, 0), null, driverUuid,
                DriverCarVO.BubbleType.REMOVE_CAR_AND_BUBBLE, 0, 0, false), null));
    }

    /**
     * 实际行驶路线（points 为空时只显示起终点）
     */
    public void showRealRoute(List<RealPointLibEntity> points, LocationVO origin, LocationVO dest) {
        // Posted whatever detailState is, with the list passed on as given.
        post(new NotifyEvent(NotifyEvent.CODE_777, points, origin, dest));
    }

    /**
     * 起点到终点的路线
     */
    public void showRoute(LocationVO origin, LocationVO dest) {
        post(new NotifyEvent(NotifyEvent.CODE_106, origin, dest));
    }

    public void addMarker(LocationVO location) {
        // The boolean is true only for an ORIGIN location, and a null location throws
        // NullPointerException before anything is posted.
        post(new NotifyEvent(NotifyEvent.CODE_103, location, location.getType() == LocationVO.LocationVOType.ORIGIN));
    }

    public void removeMarker(LocationVO.LocationVOType type) {
        post(new NotifyEvent(NotifyEvent.CODE_104, type));
    }

    /**
     * 司机前往起点：车、路线和距离时间气泡
     */
    public void showCarToOrigin(CarVO car, LatLng origin) {
        // Returns early for a null car, or when the state is anything but ON_GOING, including null
        // before setDetailState runs.
        if (car == null || detailState != OrderDetailState.ON_GOING) {
            return;
        }
        // The origin goes along as the event's extra point, and the last flag is false, whereas
        // showCarToDest sets it true.
        post(new NotifyEvent(NotifyEvent.CODE_110, new DriverCarVO(car.getLatLng(), car.getCarType(), car.getCarId(),
                DriverCarVO.BubbleType.SHOW_ROUTE_DISTANCE_AND_TIME, 0, 0, false), origin));
    }

    /**
     * 司机在起点等待：等待时长和超时等待费
     */
    public void showCarWaiting(CarVO car, int waitTime, double beyondWaitFare) {
        if (car == null || detailState != OrderDetailState.ON_GOING) {
            return;
        }
        // Only a positive fare selects the money bubble: 0 gives SHOW_WAITING_TIME, while 2.5
        // gives SHOW_WAITING_TIME_AND_MONEY.
        DriverCarVO.BubbleType type = beyondWaitFare > 0
                ? DriverCarVO.BubbleType.SHOW_WAITING_TIME_AND_MONEY : DriverCarVO.BubbleType.SHOW_WAITING_TIME;
        // waitTime is integer-divided by 1000, so 65999 ms becomes 65, and no extra point is sent.
        post(new NotifyEvent(NotifyEvent.CODE_110, new DriverCarVO(car.getLatLng(), car.getCarType(), car.getCarId(),
                type, beyondWaitFare, waitTime / 1000, false), null));
    }

    /**
     * 前往终点：车、路线，fare 为 -999 时不显示费用
     */
    public void showCarToDest(CarVO car, double fare, LatLng dest) {
        if (car == null || detailState != OrderDetailState.ON_GOING) {
            return;
        }
        // Compares exactly with -999, so any other value, including 0 or other negatives, selects
        // the money bubble.
        DriverCarVO.BubbleType type = fare == -999d
                ? DriverCarVO.BubbleType.SHOW_ROUTE_DISTANCE_AND_TIME
                : DriverCarVO.BubbleType.SHOW_SPECIAL_ROUTE_DISTANCE_AND_TIME_AND_MONEY;
        post(new NotifyEvent(NotifyEvent.CODE_110, new DriverCarVO(car.getLatLng(), car.getCarType(), car.getCarId(),
                type, fare, 0, true), dest));
    }

    /**
     * 行程中费用变化
     */
    public void updateCarFare(CarVO car, double fare) {
        if (car == null || detailState != OrderDetailState.ON_GOING) {
            return;
        }
        // Posts CODE_120 rather than CODE_110, with no extra point and the same money bubble that
        // showCarToDest uses for a real fare.
        post(new NotifyEvent(NotifyEvent.CODE_120, new DriverCarVO(car.getLatLng(), car.getCarType(), car.getCarId(),
                DriverCarVO.BubbleType.SHOW_SPECIAL_ROUTE_DISTANCE_AND_TIME_AND_MONEY, fare, 0, true)));
    }

    /**
     * 移到我的位置
     */
    public void refreshLocation(boolean animate) {
        // With the location property set, this returns the parsed property value, so the map moves
        // there.
        AMapLocation location = locationRepository.getLastLocation();
        if (location == null) {
            // With no fix yet, nothing is posted.
            return;
        }
        post(new NotifyEvent(NotifyEvent.CODE_101, new LatLng(location.getLatitude(), location.getLongitude()), animate));
    }

    private void post(NotifyEvent event) {
        // Every event goes to the default EventBus, and the subscribers decide the delivery thread
        // and the handling.
        EventBus.getDefault().post(event);
    }
}
