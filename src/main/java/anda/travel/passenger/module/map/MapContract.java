package anda.travel.passenger.module.map;

import anda.travel.passenger.common.base.BasePresenter;
import anda.travel.passenger.common.base.BaseView;
import anda.travel.passenger.data.entity.RealPointLibEntity;
import anda.travel.passenger.module.vo.CarVO;
import anda.travel.passenger.module.vo.DriverCarVO;
import anda.travel.passenger.module.vo.LocationVO;

import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.DriveRouteResult;

import java.util.List;

/**
 * 地图
 */

public interface MapContract {

    interface View extends BaseView<Presenter> {

        /**
         * 显示最近的车几分钟到（-1 为附近无车）
         *
         * @param minutes
         */
        void showNearestCarMinutes(int minutes);


        /**
         * 设置视角
         *
         * @param extraPaddingTopDp
         * @param extraPaddingBottomDp
         */
        void moveCamera(int extraPaddingTopDp, int extraPaddingBottomDp, boolean byUser);

        /**
         * 显示司机位置标记Icon
         */
        void showCar(CarVO carVO);

        /**
         * 设置地图所处的订单状态
         *
         * @param state
         */
        void setOrderState(OrderState state);

        /**
         * 显示附近的司机
         *
         * @param driverCarVO
         */
        void showDriverCar(DriverCarVO driverCarVO);

        /**
         * 显示司机车辆.
         *
         * @param driverCarVO
         * @param endLatLng
         */
        void showDriverCarAt(DriverCarVO driverCarVO, LatLng endLatLng);

        /**
         * 根据标记类型移除Marker
         *
         * @param type
         */
        void removeLocationMarkers(LocationVO.LocationVOType type);

        /**
         * 地图展示路线
         *
         * @param start
         * @param end
         */
        void showRouteBetween(LocationVO start, LocationVO end);

        /**
         * 展示将某个区块移动到地图可视区域中心的地图指定经纬度.
         *
         * @param latLng
         * @param animate
         */
        void moveToLocation(LatLng latLng, boolean animate);

        /**
         * 绘制路线(起点到终点であるルート)
         *
         * @param result
         */
        void drawRoute(DriveRouteResult result);

        /**
         * 显示附近出租车
         *
         * @param carVOs
         */
        void showCars(List<CarVO> carVOs);

        /**
         * 显示附近上车点
         *
         * @param realPointLibEntities
         */
        void showNearbyPoints(List<RealPointLibEntity> realPointLibEntities, LocationVO startAddress, LocationVO endAddress);

        /**
         * 显示或隐藏上车点图钉
         *
         * @param visible
         */
        void setNailVisible(boolean visible);

        /**
         * 清空地图覆盖物
         */
        void clearMap();

        /**
         * 把车移到新位置（地图上没有时加上）。
         *
         * @param carVO
         */
        void moveCar(CarVO carVO);

        /**
         * 显示路线概览
         *
         * @param startAddress
         * @param endAddress
         */
        void showRouteOverview(LocationVO startAddress, LocationVO endAddress);

        /**
         * 显示消息.
         *
         * @param message
         */
        void showMessage2(String message);


        void hideMarkers();

        /**
         * 我的位置显示头像
         *
         * @param avatar
         */
        void showAvatar(String avatar);


        /**
         * 更新地图
         */
        void refreshMap();

        /**
         * 显示标记
         *
         * @param locationVO
         * @param isStart
         */
        Marker addLocationMarker(LocationVO locationVO, boolean isStart);

        void showMinuteLoading(boolean loading);


        void hideCarPanel();

        /**
         * 城市已开通：在这里上车
         */
        void showCityOpen();

        /**
         * 城市未开通
         */
        void showCityNotOpen();

        /**
         * 清空地图，回到首页状态
         */
        void clearMapToHome();


        /**
         * 移除所有车辆
         */
        void removeAllCars();

        /**
         * 删除某辆车
         */
        void removeCarById(String carId);

        /**
         * 地图复位
         */
        void reset();

    }

    interface Presenter extends BasePresenter {

        /**
         * 开始定位
         */
        void startLocating();

        /**
         * 注册事件总线
         */
        void registerEventBus();

        /**
         * 注销事件总线
         */
        void unregisterEventBus();

        /**
         * 通知位置变化
         */
        void onLocationChanged(LatLng latLng);

        /**
         * 路径规划
         *
         * @param start 起点
         * @param end   终点
         */
        void planRoute(LatLonPoint start, LatLonPoint end);

        /**
         * 加载乘客信息的详细信息
         */
        void loadUserInfo();

    }
}
