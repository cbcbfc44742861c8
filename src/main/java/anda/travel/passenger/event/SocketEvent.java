/*
 * Event whose single constructor always takes a type code and exactly one payload.
 */
package anda.travel.passenger.event;

public class SocketEvent extends BaseEvent {
    public static final int TYPE_A = 100;
    public static final int TYPE_B  = 101;
    public static final int TYPE_C = 102;
    public SocketEvent(int type, Object object) {
        super(type, object);
    }
}
