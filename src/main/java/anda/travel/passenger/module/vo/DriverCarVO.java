/*
 * The driver's car in an order, adding to the map car what the bubble above it should show.
 */
package anda.travel.passenger.module.vo;

import anda.travel.passenger.core.CarType;

import com.amap.api.maps.model.LatLng;

/**
 * 订单中司机的车，带气泡的显示方式。
 */
public class DriverCarVO extends CarVO {

    /**
     * Chooses what the bubble shows, from route distance and time to waiting time and money, or
     * removing the car and bubble entirely.
     */
    public enum BubbleType {
        SHOW_ROUTE_DISTANCE_AND_TIME,
        SHOW_SPECIAL_ROUTE_DISTANCE_AND_TIME_AND_MONEY,
        SHOW_WAITING_TIME,
        SHOW_WAITING_TIME_AND_MONEY,
        SHOW_CAR_NO_BUBBLE,
        REMOVE_CAR_AND_BUBBLE
    }

    private BubbleType bubbleType;
    // 费用，-999 表示不显示价格
    private double money;
    /**
     * Seconds the driver has waited, for the waiting bubble types.
     */
    private int waitingSec;
    // 是否前往终点（否则前往起点）
    private boolean toDest;

    /**
     * The first three arguments go to CarVO; the rest only drive the bubble.
     */
    public DriverCarVO(LatLng latLng, CarType carType, String carId, BubbleType bubbleType,
                       double money, int waitingSec, boolean toDest) {
        super(latLng, carType, carId);
        this.bubbleType = bubbleType;
        this.money = money;
        this.waitingSec = waitingSec;
        this.toDest = toDest;
    }

    public BubbleType getBubbleType() {
        return bubbleType;
    }

    public double getMoney() {
        return money;
    }

    public int getWaitingSec() {
        return waitingSec;
    }

    public boolean isToDest() {
        return toDest;
    }
}
