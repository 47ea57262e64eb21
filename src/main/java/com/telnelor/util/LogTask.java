/*
 * Runnable that AsyncLogger queues; when run, it prints one entry to Logcat.
 */
package com.telnelor.util;

import android.util.Log;

final class LogTask implements Runnable {
    final int level;
    final String tag;
    final String message;
    final Throwable throwable;

    LogTask(int level, String tag, String message, Throwable throwable) {
        this.level = level;
        this.tag = tag;
        this.message = message;
        this.throwable = throwable;
    }

    @Override
    public void run() {
        // With no throwable, getStackTraceString returns an empty string, so the message just ends
        // with a newline.
        if (AsyncLogger.level <= level) {
            Log.println(level, tag, message + '\n' + Log.getStackTraceString(throwable));
        }
    }
}
