/*
 * A singleton that returns the AppConfig held by the user UserManager. It is null until a session
 * has been fetched or restored from preferences.
 */
package anda.travel.passenger.util.config;

/**
 * 应用配置：{@link anda.travel.passenger.util.user.UserManager#getConfig()} 的另一个名字
 */
public class ConfigManager {

    private static final ConfigManager INSTANCE = new ConfigManager();

    public static ConfigManager getInstance() {
        return INSTANCE;
    }

    public AppConfig getConfig() {
        return anda.travel.passenger.util.user.UserManager.getInstance().getConfig();
    }
}
