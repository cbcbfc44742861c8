// Stand-in for KLog (com.socks.library), not served by any registry: only the members this app calls.
package com.socks.library;

import android.util.Log;

public final class KLog {

    private static final String TAG = "KLog";

    /**
     * Logs the message at error level; a Throwable is logged with its stack trace.
     */
    public static void e(Object msg) {
        Log.e(TAG, msg instanceof Throwable ? Log.getStackTraceString((Throwable) msg) : String.valueOf(msg));
    }
}
