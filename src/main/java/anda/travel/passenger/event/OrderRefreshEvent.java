/*
 * Immutable event with two public final ints, a code and a status, set once by the constructor.
 */
package anda.travel.passenger.event;

/**
 * 订单 / 认证状态刷新 Event。
 */
public class OrderRefreshEvent {
    // 事件状态码
    public final int code;
    // 状态
    public final int status;

    public OrderRefreshEvent(int code, int status) {
        this.code = code;
        this.status = status;
    }
}
