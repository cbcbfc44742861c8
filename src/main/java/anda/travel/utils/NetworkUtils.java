package anda.travel.utils;

import android.content.Context;

/**
 * The network monitor's name for {@link NetworkUtil}.
 */
public class NetworkUtils {

    public static boolean isConnected(Context context) {
        return NetworkUtil.isNetworkAvailable(context);
    }
}
