/*
 * Writes to Logcat off the calling thread: the caller stamps the message, and a LogTask goes to a
 * single-thread executor, which prints entries in the order they were submitted.
 */
package com.telnelor.util;

import android.util.Log;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

final class AsyncLogger {
    /**
     * Minimum priority. LogTask checks it at print time, so raising it also drops entries already
     * queued below the new level.
     */
    static int level = Log.DEBUG;

    /**
     * SimpleDateFormat is not thread-safe, so each calling thread gets its own instance.
     */
    private static final ThreadLocal<DateFormat> dateFormatCache =
            new ThreadLocal<DateFormat>();

    private static final DateFormat getDateFormat() {
        DateFormat result = dateFormatCache.get();
        if (result == null) {
            result = new SimpleDateFormat("MM-dd HH:mm:ss.SSS", Locale.getDefault());
            dateFormatCache.set(result);
        }
        return result;
    }

    private static final Executor executor = Executors.newSingleThreadExecutor();

    public static void info(String tag, String msg) {
        info(tag, msg, null);
    }

    public static void info(String tag, String msg, Throwable tr) {
        logWithLevel(Log.INFO, tag, msg, tr);
    }

    public static void debug(String tag, String msg) {
        debug(tag, msg, null);
    }

    public static void debug(String tag, String msg, Throwable tr) {
        logWithLevel(Log.DEBUG, tag, msg, tr);
    }

    public static void logWithLevel(int prio, String tag, String msg, Throwable tr) {
        DateFormat dateFormat = getDateFormat();
        // The time is taken here, before queuing, so it shows when the call was made rather than
        // when the line was printed.
        String currentTime = dateFormat.format(new Date());

        executor.execute(new LogTask(prio, tag, currentTime + " " + msg, tr));
    }
}
