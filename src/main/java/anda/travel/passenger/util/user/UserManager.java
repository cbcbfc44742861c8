/*
 * Holds the session config in three parts, AppConfig, Customer and TripEstimate, which setSession
 * takes from one data object and saves as JSON under one preference key. Every getter first calls
 * restore. restore reloads the saved JSON only while config is null and prefs has been injected,
 * so the cached data is used until a fresh fetch replaces it. Before injection, or before any
 * session is saved, the getters return null.
 */
package anda.travel.passenger.util.user;

import anda.travel.passenger.util.account.Customer;
import anda.travel.passenger.util.config.AppConfig;
import anda.travel.passenger.util.manager.TripEstimate;
import anda.travel.utils.PreferenceHelper;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import javax.inject.Inject;

/**
 * 会话配置（配置地址返回的 data）：应用配置、运营方开关（customer）与行程估算（tripEstimate）。
 * 取到后存入 PreferenceHelper，下次启动先用它；还没有取到时各项为 null。
 */
public class UserManager {

    private static final String SESSION_KEY = "SESSION_CONFIG";

    private static final UserManager INSTANCE = new UserManager();

    /**
     * Set from outside by injection; until then nothing is saved or restored.
     */
    @Inject
    PreferenceHelper prefs;

    private AppConfig config;
    private Customer user;
    private TripEstimate tripEstimate;

    private UserManager() {
    }

    public static UserManager getInstance() {
        return INSTANCE;
    }

    public Customer getUser() {
        restore();
        return user;
    }

    public Customer getPassenger() {
        return getUser();
    }

    public AppConfig getConfig() {
        restore();
        return config;
    }

    public AppConfig getAppConfig() {
        return getConfig();
    }

    public TripEstimate getTripEstimate() {
        restore();
        return tripEstimate;
    }

    /**
     * 保存配置地址返回的 data
     */
    public void setSession(JSONObject session) {
        // AppConfig is mapped from the whole data object, while customer and tripEstimate come
        // from their named sub-objects.
        config = session.toJavaObject(AppConfig.class);
        user = session.getObject("customer", Customer.class);
        tripEstimate = session.getObject("tripEstimate", TripEstimate.class);
        // Without prefs, the values are kept only in memory for this process.
        if (prefs != null) {
            prefs.putString(SESSION_KEY, session.toJSONString());
        }
    }

    private void restore() {
        // Checks config alone: once config is set, no reload happens even if user or tripEstimate
        // is null.
        if (config == null && prefs != null) {
            String saved = prefs.getString(SESSION_KEY);
            if (!TextUtils.isEmpty(saved)) {
                setSession(JSON.parseObject(saved));
            }
        }
    }
}
