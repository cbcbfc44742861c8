package anda.travel.passenger.event;

/**
 * Event事件基类 <br/><br/>
 */

public abstract class BaseEvent {
    // 事件状态码
    public final int code;
    // 事件传递载体
    public final Object payload;
    // 事件传递载体2
    public final Object payloadTwo;
    // 事件传递载体3
    public final Object payloadThree;

    /**
     * 构造函数
     *
     * @param statusCode 状态码
     */
    public BaseEvent(int statusCode) {
        this.code = statusCode;
        this.payload = null;
        this.payloadTwo = null;
        this.payloadThree = null;
    }

    /**
     * 构造函数
     *
     * @param statusCode 状态码
     * @param object     传递载体
     */
    public BaseEvent(int statusCode, Object object) {
        this.code = statusCode;
        this.payload = object;
        this.payloadTwo = null;
        this.payloadThree = null;
    }

    /**
     * 构造函数
     *
     * @param statusCode 状态码
     * @param object1    传递载体
     * @param object2    传递载体
     */
    public BaseEvent(int statusCode, Object object1, Object object2) {
        this.code = statusCode;
        this.payload = object1;
        this.payloadTwo = object2;
        this.payloadThree = null;
    }

    /**
     * 构造函数
     *
     * @param statusCode 状态码
     * @param object1    传递载体
     * @param object2    传递载体
     * @param object3    传递载体
     */
    public BaseEvent(int statusCode, Object object1, Object object2, Object object3) {
        this.code = statusCode;
        this.payload = object1;
        this.payloadTwo = object2;
        this.payloadThree = object3;
    }
}
