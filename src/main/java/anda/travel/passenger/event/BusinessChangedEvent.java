/*
 * Event that carries a code and an object, both passed unchanged to BaseEvent's constructor.
 */
package anda.travel.passenger.event;

/**
 * 业务切换 / 首页页面切换 Event。
 */
public class BusinessChangedEvent extends BaseEvent {

    public BusinessChangedEvent(int code, Object obj) {
        super(code, obj);
    }
}
