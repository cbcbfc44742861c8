/*
 * Event that passes an int code and up to two payloads to BaseEvent; its three constants supply
 * the codes 1, 2 and 3.
 */
package anda.travel.passenger.event;

/**
 * 本地地址
 */
public class LocationEvent extends BaseEvent {
  public static final int TYPE_PAY_SUCCESS = 1;
  public static final int TYPE_PAY_FAILURE = 2;
  public static final int TYPE_THREE = 3;

  public LocationEvent(int code) {
    super(code);
  }

  public LocationEvent(int code, Object obj) {
    super(code, obj);
  }

  public LocationEvent(int code, Object obj, Object obj2) {
    super(code, obj, obj2);
  }
}
