// Stand-in for the app's push helper over the JPush SDK, which no registry serves: only the members this app calls.
package anda.travel.passenger.jpush;

import android.content.Context;
import android.util.Log;

/**
 * Binds the device to a push alias. With no push SDK there is no push channel to bind, so the
 * alias is only logged.
 */
public class JPushHelper {

    private static final String TAG = "JPushHelper";

    public static void setAlias(Context context, String alias) {
        Log.i(TAG, "push alias " + alias + " (no push SDK, nothing bound)");
    }
}
