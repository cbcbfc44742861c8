/*
 * Event that passes a timer command code (1, 2 or 3) and up to two payloads to BaseEvent.
 */
package anda.travel.passenger.event;

/**
 * Timer Event 。
 */

public class TimerEvent extends BaseEvent {
    //打开
    public static final int TYPE_START = 1;
    //暂停
    public static final int TYPE_PAUSE = 2;
    //停止
    public static final int TYPE_STOP = 3;
    public TimerEvent(int code) {
        super(code);
    }

    public TimerEvent(int code, Object obj) {
        super(code, obj);
    }

    public TimerEvent(int code, Object obj, Object obj2) {
        super(code, obj, obj2);
    }
}
