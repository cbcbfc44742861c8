package anda.travel.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;
import android.text.TextUtils;

import java.util.UUID;

public class DeviceUtil {

    private static final String FILE_NAME = "device_util";
    private static final String KEY_INSTALL_ID = "install_id";

    /**
     * The system's ANDROID_ID; where the system gives none, an id made once for this install.
     */
    public static String getDeviceId(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        if (!TextUtils.isEmpty(id)) {
            return id;
        }
        SharedPreferences preferences = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        id = preferences.getString(KEY_INSTALL_ID, null);
        if (id == null) {
            id = UUID.randomUUID().toString();
            preferences.edit().putString(KEY_INSTALL_ID, id).apply();
        }
        return id;
    }

    /**
     * The token the server uses to address this device. No push service is linked in, so the
     * device id serves as the token.
     */
    public static String getDeviceToken(Context context) {
        return getDeviceId(context);
    }
}
