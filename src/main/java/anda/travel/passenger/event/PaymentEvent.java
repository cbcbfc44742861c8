/*
 * Event that passes a payment code and up to two payloads to BaseEvent.
 */
package anda.travel.passenger.event;

/**
 * 支付相关 Event。
 */

public class PaymentEvent extends BaseEvent{
    //基本支付
    public static final int TYPE_BASIC = 1;
    /**
     * Its value of 100 matches SocketEvent.TYPE_A and StatusEvent.CODE_SUCCESS, so receivers must
     * check the event class too.
     */
    public static final int TYPE_EXTENDED = 100;
    //支付通知
    public static final int CODE_PAYMENT = 101111;

    public PaymentEvent(int code) {
        super(code);
    }

    public PaymentEvent(int code, Object obj) {
        super(code, obj);
    }

    public PaymentEvent(int code, Object obj, Object obj2) {
        super(code, obj, obj2);
    }
}
