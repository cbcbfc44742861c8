/*
 * Lists the four states the order detail page uses to choose which panel to show.
 */
package anda.travel.passenger.module.detail;

/**
 * 订单详情页的状态（决定显示哪个面板）
 */
public enum OrderDetailState {
    ON_GOING, PAYING, COMPLETED, CANCELED
}
