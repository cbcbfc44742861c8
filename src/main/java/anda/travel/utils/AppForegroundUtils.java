/*
 * Tells whether this app's process is in the foreground by finding the running process named after
 * the package and checking its importance.
 */
package anda.travel.utils;

import android.app.ActivityManager;
import android.content.Context;

import java.util.List;

public class AppForegroundUtils {

    /**
     * True when this app's process is the one the user sees.
     */
    public static boolean isForeground(Context context) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = manager.getRunningAppProcesses();
        // A null list means no processes were reported and counts as background.
        if (processes == null) {
            return false;
        }
        for (ActivityManager.RunningAppProcessInfo process : processes) {
            // Only the process named exactly like the package is checked, so a separate ":name"
            // process does not count.
            if (process.processName.equals(context.getPackageName())) {
                return process.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
            }
        }
        return false;
    }
}
