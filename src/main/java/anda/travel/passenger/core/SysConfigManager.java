/*
 * Single shared holder of the system config, reached through getInstance. Application.onCreate
 * passes the instance to the component's injectSysConfigManager. Before prefs is set, getConfig
 * can only return the in-memory config or an empty one.
 */
package anda.travel.passenger.core;

import anda.travel.passenger.common.PrefKeys;
import anda.travel.passenger.data.entity.SysConfigEntity;
import anda.travel.utils.PreferenceHelper;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;

import javax.inject.Inject;

/**
 * 系统配置（common/sysConfig）。还没有从服务端取到时，用 PreferenceHelper 里上次保存的；
 * 都没有时给出一个空配置，调用方不会拿到 null。
 */
public class SysConfigManager {

    private static final SysConfigManager INSTANCE = new SysConfigManager();

    @Inject
    PreferenceHelper prefs;

    private SysConfigEntity config;

    private SysConfigManager() {
    }

    public static SysConfigManager getInstance() {
        return INSTANCE;
    }

    public SysConfigEntity getConfig() {
        // The saved JSON is parsed once and then kept; later calls reuse the in-memory copy even
        // if the stored value changes.
        if (config == null && prefs != null) {
            String saved = prefs.getString(PrefKeys.SYS_CONFIG);
            if (!TextUtils.isEmpty(saved)) {
                config = JSON.parseObject(saved, SysConfigEntity.class);
            }
        }
        // When nothing is available, a new empty SysConfigEntity is returned on each call, so
        // changes made to it are not kept.
        return config == null ? new SysConfigEntity() : config;
    }

    /**
     * Replaces only the in-memory config; passing null sends the next getConfig back to the saved
     * preferences copy.
     */
    public void setConfig(SysConfigEntity config) {
        this.config = config;
    }
}
