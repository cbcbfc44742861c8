/*
 * Routes all log calls through static methods that share one debug flag, with a fixed tag for the
 * single-argument forms.
 */
package anda.travel.utils;

import android.util.Log;

/**
 * Log wrapper: errors are always written, debug lines only when debug is on.
 */
public class Logger {

    private static final String TAG = "Logger";
    /**
     * Starts false, so debug and log stay silent until setDebug(true) is called. The flag is a
     * plain static shared across the whole process.
     */
    private static boolean debug;

    public static void setDebug(boolean isDebug) {
        debug = isDebug;
    }

    public static void e(String msg) {
        Log.e(TAG, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }

    public static void error(String tag, String msg) {
        Log.e(tag, msg);
    }

    public static void debug(String tag, String msg) {
        if (debug) {
            Log.d(tag, msg);
        }
    }

    public static void log(String msg) {
        if (debug) {
            Log.d(TAG, msg);
        }
    }
}
