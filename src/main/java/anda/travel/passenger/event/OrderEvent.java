/*
 * Event that passes an order-related int code and up to two payloads to BaseEvent.
 */
package anda.travel.passenger.event;

/**
 * 订单相关 Event 。
 */
public class OrderEvent extends BaseEvent {
  /**
   * The values equal the numbers in the names. CODE_101, CODE_102 and CODE_201 share values with
   * NotifyEvent, so the code alone does not identify the event type.
   */
  public static final int CODE_1 = 1;
  public static final int CODE_2 = 2;
  public static final int CODE_3 = 3;
  public static final int CODE_101 = 101;
  public static final int CODE_102 = 102;
  public static final int CODE_201 = 201;
  public static final int CODE_202 = 202;
  public static final int CODE_301 = 301;
  public static final int CODE_900 = 900;
  public static final int CODE_901 = 901;
  public static final int CODE_1000 = 1000;
  public static final int CODE_2000 = 2000;

  public OrderEvent(int code) {
    super(code);
  }

  public OrderEvent(int code, Object obj) {
    super(code, obj);
  }

  public OrderEvent(int code, Object obj, Object obj2) {
    super(code, obj, obj2);
  }
}
