/*
 * A singleton whose requestConfig starts the session config fetch from
 * AppPreferences.getConfigUrl() through the session SessionManager. The preferences argument is
 * not read, and nothing is returned.
 */
package anda.travel.passenger.util.manager;

import anda.travel.passenger.api.AppPreferences;

/**
 * 取会话配置：{@link anda.travel.passenger.util.session.SessionManager} 的另一个名字
 */
public class SessionManager {

    private static final SessionManager INSTANCE = new SessionManager();

    public static SessionManager getInstance() {
        return INSTANCE;
    }

    public void requestConfig(AppPreferences preferences) {
        anda.travel.passenger.util.session.SessionManager.getInstance().init(AppPreferences.getConfigUrl());
    }
}
