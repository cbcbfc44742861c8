/*
 * The declared order fixes each constant's ordinal, from HOME at 0 to CANCELED at 9.
 */
package anda.travel.passenger.module.map;

/**
 * 地图所处的订单状态。
 */
public enum OrderState {
    HOME, WAITING, REPLIED, COME_OVER, ARRIVED_ORIGIN, ONGOING, ARRIVED_DEST, PAYING, COMPLETED, CANCELED
}
