/*
 * Holds one custom message permission name, scoped under the application id.
 */
package anda.travel.passenger;

public final class Permissions {
    public static final class MessagePermission{
        public static final String JPUSH_MESSAGE_PERMISSION="com.hbsc.yccx.passenger.permission.JPUSH_MESSAGE";
    }
}
