/*
 * A singleton whose requestConfig starts the session config fetch from
 * AppPreferences.getConfigUrl(). The params argument is not read. The result is stored later by
 * the user UserManager, not returned.
 */
package anda.travel.passenger.util.config;

import anda.travel.passenger.api.AppPreferences;
import anda.travel.passenger.params.ProtocolParams;

/**
 * 取会话配置：{@link anda.travel.passenger.util.session.SessionManager} 的另一个名字
 */
public class ConfigFetcher {

    private static final ConfigFetcher INSTANCE = new ConfigFetcher();

    public static ConfigFetcher getInstance() {
        return INSTANCE;
    }

    public void requestConfig(ProtocolParams params) {
        anda.travel.passenger.util.session.SessionManager.getInstance().init(AppPreferences.getConfigUrl());
    }
}
