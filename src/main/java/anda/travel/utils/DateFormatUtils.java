/*
 * Formats timestamps and clock times with Chinese-locale patterns, defaulting to month, day and
 * 24-hour time.
 */
package anda.travel.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateFormatUtils {

    private static final String DEFAULT_PATTERN = "MM月dd日 HH:mm";

    public static String format(long time) {
        return format(time, DEFAULT_PATTERN);
    }

    public static String format(long time, String pattern) {
        return format(new Date(time), pattern);
    }

    public static String format(Date date, String pattern) {
        // A new SimpleDateFormat is made on each call, because the class is not thread-safe and
        // cannot be shared statically.
        return new SimpleDateFormat(pattern, Locale.CHINA).format(date);
    }

    /**
     * Milliseconds from midnight as "HH:mm": 28,800,000 gives "08:00", a whole day gives "24:00".
     */
    public static String formatTime(long millis) {
        // Integer division drops leftover seconds. For example, 30,599,999 ms is 509 minutes,
        // which gives "08:29".
        long minutes = millis / 60000;
        return String.format(Locale.CHINA, "%02d:%02d", minutes / 60, minutes % 60);
    }
}
