/*
 * Immutable event holding an int code and an optional payload. The one-argument constructor leaves
 * the payload null.
 */
package anda.travel.passenger.event;

/**
 * 界面消息 Event（不继承 BaseEvent，以免被 BaseEvent 的订阅者收到）。
 */
public class MessageEvent {
    // 事件状态码
    private final int code;
    // 事件传递载体
    private final Object payload;

    public MessageEvent(int code) {
        this(code, null);
    }

    public MessageEvent(int code, Object payload) {
        this.code = code;
        this.payload = payload;
    }

    public int getCode() {
        return code;
    }

    public Object getPayload() {
        return payload;
    }

    /**
     * This returns the same field as getPayload(), so callers using either name see the same
     * object.
     */
    public Object getData() {
        return payload;
    }
}
