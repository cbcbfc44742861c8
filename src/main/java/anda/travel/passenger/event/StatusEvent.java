/*
 * Event that passes a status code and up to three payloads to BaseEvent; the three codes are 100,
 * 200 and 300.
 */
package anda.travel.passenger.event;

public class StatusEvent extends BaseEvent {
    //成功状态码
    public static final int CODE_SUCCESS = 100;
    //失败状态码
    public static final int CODE_FAILURE = 200;
    //进行中状态码
    public static final int CODE_PENDING = 300;

    public StatusEvent(int code) {
        super(code);
    }

    public StatusEvent(int code, Object obj) {
        super(code, obj);
    }

    public StatusEvent(int code, Object obj, Object obj2) {
        super(code, obj, obj2);
    }

    public StatusEvent(int code, Object obj, Object obj2, Object obj3) {
        super(code, obj, obj2, obj3);
    }
}
