/*
 * Time helpers built on shared formatters: a difference in seconds from now, a signed clock-style
 * duration, and a prefix followed by a millisecond timestamp for file names.
 */
package app.util5;

import java.text.SimpleDateFormat;
import java.util.Locale;

import logging.ErrorLogger;

public abstract class TimeUtils {
    public static final SimpleDateFormat fileNameFormat = new SimpleDateFormat("yyyyMMddHHmmssSSS");
    public static final SimpleDateFormat monthFormat = new SimpleDateFormat("yyyy-MM");
    public static final SimpleDateFormat dateTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    public static int getTimeDiff(long timestamp) {
        String nowSeconds;
        try {
            String now = String.valueOf(System.currentTimeMillis());
            // Keeping the first 10 digits of a 13-digit millisecond value drops the last three,
            // giving whole seconds, so timestamp is compared in seconds.
            if (now.length() > 10) {
                nowSeconds = now.substring(0, 10);
            } else {
                nowSeconds = now;
            }
            // The absolute difference is cast to int, and -1 comes back if anything throws.
            return (int) Math.abs(Long.parseLong(nowSeconds) - timestamp);
        } catch (Exception e) {
            e.printStackTrace();
            return -1;
        }
    }

    public static String formatDuration(long millis) {
        String sign;
        if (millis < 0L) {
            sign = "-";
        } else {
            sign = "";
        }
        long totalSeconds = Math.abs(millis) / 1000L;
        long seconds = totalSeconds % 60L;
        long minutes = (totalSeconds / 60L) % 60L;
        long hours = totalSeconds / 3600L;
        Locale locale = Locale.getDefault();
        // Hours are not capped: 3725000 ms gives 3725 s, so "1:02:05", while -65000 gives
        // "-01:05".
        if (hours > 0) {
            return String.format(locale, "%s%d:%02d:%02d", sign, Long.valueOf(hours), Long.valueOf(minutes), Long.valueOf(seconds));
        }
        return String.format(locale, "%s%02d:%02d", sign, Long.valueOf(minutes), Long.valueOf(seconds));
    }

    public static String appendTimestamp(String prefix) {
        long now = System.currentTimeMillis();
        StringBuilder builder = ErrorLogger.newStringBuilder(prefix);
        // Appends 17 digits, year down to milliseconds, in the default time zone.
        builder.append(fileNameFormat.format(Long.valueOf(now)));
        return builder.toString();
    }
}
