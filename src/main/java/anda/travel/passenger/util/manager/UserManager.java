/*
 * A singleton whose two getters both forward to the user UserManager. Each call may therefore
 * restore data from preferences, and each returns null before any session data exists.
 */
package anda.travel.passenger.util.manager;

import anda.travel.passenger.util.config.AppConfig;

/**
 * 会话配置：{@link anda.travel.passenger.util.user.UserManager} 的另一个名字
 */
public class UserManager {

    private static final UserManager INSTANCE = new UserManager();

    public static UserManager getInstance() {
        return INSTANCE;
    }

    public AppConfig getConfig() {
        return anda.travel.passenger.util.user.UserManager.getInstance().getConfig();
    }

    public TripEstimate getTripEstimate() {
        return anda.travel.passenger.util.user.UserManager.getInstance().getTripEstimate();
    }
}
