package anda.travel.passenger.event;

/**
 * 本地地址
 */
public class LocationEvent extends BaseEvent {
  public static final int TYPE_ONE = 1;
  public static final int TYPE_TWO = 2;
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
