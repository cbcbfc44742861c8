/*
 * Contract between the airport pickup/drop-off ordering screen and its presenter. The View side is
 * implemented by AirportFragment and receives city, address, fare, order-conflict and dialog
 * updates. The Presenter side takes the user's choices: airports, city, car level, time, remark,
 * coupon and passenger count. It loads the data behind them and estimates the fare, plans the
 * route and submits the order. AirportFragment holds the concrete AirportPresenter and also calls
 * methods beyond this interface.
 */
package anda.travel.passenger.module.airport;

import anda.travel.passenger.data.entity.AirportEntity;
import anda.travel.passenger.data.entity.BusinessEntity;
import anda.travel.passenger.data.entity.CityEntity;
import anda.travel.passenger.data.entity.FareEntity;
import anda.travel.passenger.module.vo.AddressVO;
import anda.travel.passenger.module.vo.PassengerVO;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * 接送机下单
 */
public interface AirportContract {

    interface View {

        // 定位所在城市
        void showCity(CityEntity city);

        // 业务线与是否预约单
        void showBusinessInfo(BusinessEntity business, boolean reservation);

        // 乘车人（null 为本人）
        void showPassenger(PassengerVO passenger);

        // 起点（null 为未设置）
        void showStartAddress(AddressVO address);

        // 终点（null 为未设置）
        void showEndAddress(AddressVO address);

        /**
         * AirportFragment acts only on true, showing a fare-loading text. A false value leaves the
         * text for the next fare call.
         */
        void setRefreshing(boolean refreshing);

        void showLoading(boolean cancelable);

        void finishLoading();

        // 航站楼列表（AirportEntity）或车辆级别列表（CarTypeEntity）
        void showList(List list);

        // 城市未开通时为 null
        void showBusiness(BusinessEntity business);

        // 预估费用
        void showFare(double totalFare, double couponMoney, boolean loggedIn, String remark, FareEntity fare);

        // 暂无报价
        void showNoFare();

        /**
         * The fragment clears the fare area and disables submit, as with no fare, then shows a
         * failure text.
         */
        void showRequestFailed();

        // 下单按钮是否可用
        void setEnabled(boolean enabled);

        // 未登录
        void showLoginRequired();

        void showError(String message);

        // 有未完成的订单
        void showHomeOrder(String orderUuid, String entBusiUuid);

        // 有司机已接单的订单
        void showAcceptedOrder(String orderUuid, String entBusiUuid);

        // 用车时间（0 为现在）
        void showPickupTime(long time);

        // 给司机捎话的标签与已选标签
        void showRemarkDialog(ArrayList tags, ArrayList<String> selected);

        /**
         * The fragment clears both addresses, the fare, remark and coupon labels, but leaves the
         * passenger and time untouched.
         */
        void clearAll();

        /**
         * The fragment resets the time to now and disables submit.
         */
        void resetView();
    }

    interface Presenter {

        void loadAirportAddress(AirportEntity airport);

        /**
         * The fragment passes the current location here in drop-off mode.
         */
        void setLocatedAddress(AddressVO address);

        /**
         * The fragment passes the current location here in airport-pickup mode.
         */
        void setSecondaryAddress(AddressVO address);

        void refreshOrderInfo();

        /**
         * Called after the fragment sets its terminal-request flag, so even an empty reply to
         * showList opens the terminal dialog.
         */
        void loadAirports();

        void loadBusinessDetail(BusinessEntity business);

        void onAirportSelected(AirportEntity airport);

        void loadCarTypes();

        void loadCarTypeList();

        /**
         * The fragment passes the chosen city's adcode.
         */
        void loadBusinessByCity(String cityCode);

        void estimateFare(String businessUuid, double serviceFare, double distanceKm, long durationMillis,
                          long appointmentTime, boolean reservation);

        void planRoute(Context context, String vehLvUuid);

        void submitOrder();

        /**
         * A value of 0 means leave now. The fragment passes 0 whenever the time wheel reports no
         * reservation.
         */
        void setPickupTime(long pickupTime);

        void saveRemark(String content, ArrayList<String> tags);

        void loadRemarkTags();

        /**
         * Gates the passenger and coupon pickers in the fragment, which go to login when this is
         * false.
         */
        boolean hasToken();

        void setPassengerCount(int passengerCount);

        /**
         * The fragment passes null for "no coupon" along with the number of coupons that were
         * offered.
         */
        void applyCoupon(String couponUuid, int couponCount);

        void clearStartAddress();

        void clearEndAddress();

        void switchAddresses(boolean airportPickup);
    }
}
