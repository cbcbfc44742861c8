package anda.travel.network;

import anda.travel.utils.PreferenceHelper;

import android.text.TextUtils;

/**
 * Keeps the session values (token, phone, uuid) and the extra request headers in the preferences;
 * RequestInterceptor reads them for each request.
 */
public class RetrofitRequestTool {

    private static final String KEY_TOKEN = "RetrofitRequestTool#TOKEN";
    private static final String KEY_PHONE = "RetrofitRequestTool#PHONE";
    private static final String KEY_UUID = "RetrofitRequestTool#UUID";
    private static final String KEY_HEADER = "RetrofitRequestTool#HEADER_";

    private RetrofitRequestTool() {
    }

    public static String getToken(PreferenceHelper helper) {
        return helper.getString(KEY_TOKEN);
    }

    /**
     * null clears the token (logout)
     */
    public static void saveToken(PreferenceHelper helper, String token) {
        helper.putString(KEY_TOKEN, token);
    }

    public static void saveUuid(PreferenceHelper helper, String uuid) {
        helper.putString(KEY_UUID, uuid);
    }

    public static void savePhone(PreferenceHelper helper, String phone) {
        helper.putString(KEY_PHONE, phone);
    }

    public static String getPhone(PreferenceHelper helper) {
        return helper.getString(KEY_PHONE);
    }

    public static String getHeader(PreferenceHelper helper, String name) {
        return helper.getString(KEY_HEADER + name);
    }

    /**
     * Adds a "key=value" pair to a stored header (e.g. one cookie to "Cookie"); a pair with the same key is replaced.
     */
    public static void addHeader(PreferenceHelper helper, String name, String value) {
        String stored = getHeader(helper, name);
        StringBuilder header = new StringBuilder();
        if (!TextUtils.isEmpty(stored)) {
            String key = value.split("=")[0] + "=";
            for (String pair : stored.split("; ")) {
                if (!pair.startsWith(key)) {
                    header.append(pair).append("; ");
                }
            }
        }
        header.append(value);
        helper.putString(KEY_HEADER + name, header.toString());
    }
}
