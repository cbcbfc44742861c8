/*
 * Event that passes an int code and up to three payloads to BaseEvent, using the codes listed
 * below.
 */
package anda.travel.passenger.event;

/**
 * 通知类Event
 */

public class NotifyEvent extends BaseEvent {
    /**
     * Each constant's value equals the number in its name, for example CODE_1022 is 1022. Some
     * values also appear in other event classes, such as 101 and 201 in OrderEvent, so a listener
     * must check the event class as well as the code.
     */
    public static final int CODE_555 = 555;
    public static final int CODE_666 = 666;
    public static final int CODE_777 = 777;
    public static final int CODE_888 = 888;
    public static final int CODE_101 = 101;
    public static final int CODE_102 = 102;
    public static final int CODE_1022 = 1022;
    public static final int CODE_103 = 103;
    public static final int CODE_104 = 104;
    public static final int CODE_105 = 105;
    public static final int CODE_106 = 106;
    public static final int CODE_107 = 107;
    public static final int CODE_108 = 108;
    public static final int CODE_109 = 109;
    public static final int CODE_110 = 110;
    public static final int CODE_111 = 111;
    public static final int CODE_112 = 112;
    public static final int CODE_113 = 113;
    public static final int CODE_114 = 114;
    public static final int CODE_115 = 115;
    public static final int CODE_120 = 120;
    public static final int CODE_200 = 200;
    public static final int CODE_201 = 201;
    public static final int CODE_1001 = 1001;
    public static final int CODE_500 = 500;
    public static final int CODE_501 = 501;

    public NotifyEvent(int code) {
        super(code);
    }

    public NotifyEvent(int code, Object obj) {
        super(code, obj);
    }

    public NotifyEvent(int code, Object obj, Object obj2) {
        super(code, obj, obj2);
    }

    /**
     * The only constructor here that fills all three payload slots. The other event classes stop
     * at two, except StatusEvent.
     */
    public NotifyEvent(int code, Object obj, Object obj2, Object obj3) {
        super(code, obj, obj2, obj3);
    }
}
