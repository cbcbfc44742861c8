/*
 * Event that passes an int code and up to two payloads to BaseEvent; CODE_ALARM supplies the code
 * 999.
 */
package anda.travel.passenger.event;

/**
 * 警报 Event。
 */

public class AlarmEvent extends BaseEvent {
    //警报
    public static final int CODE_ALARM = 999;

    public AlarmEvent(int code) {
        super(code);
    }

    public AlarmEvent(int code, Object obj) {
        super(code, obj);
    }

    public AlarmEvent(int code, Object obj, Object obj2) {
        super(code, obj, obj2);
    }
}
