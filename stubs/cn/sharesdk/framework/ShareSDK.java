// Stand-in for ShareSDK (cn.sharesdk), not served by any registry: only the members this app calls.
package cn.sharesdk.framework;

import android.content.Context;

import java.util.HashMap;

/**
 * Keeps the settings given for each platform and hands out the platforms by name.
 */
public class ShareSDK {

    private static final HashMap<String, HashMap<String, Object>> DEV_INFO = new HashMap<>();

    public static void initSDK(Context context) {
    }

    public static void setPlatformDevInfo(String name, HashMap<String, Object> devInfo) {
        DEV_INFO.put(name, devInfo);
    }

    public static Platform getPlatform(String name) {
        return new Platform(name, DEV_INFO.get(name));
    }
}
