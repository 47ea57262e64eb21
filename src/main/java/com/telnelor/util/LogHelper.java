/*
 * Forwards debug and info messages to AsyncLogger unchanged; passThrough is the one point every
 * message goes through before it is queued.
 */
package com.telnelor.util;

public class LogHelper {

    public static final void debugLog(String tag, String msg) {
        AsyncLogger.debug(tag, passThrough(msg));
    }

    public static final void infoLog(String tag, String msg) {
        AsyncLogger.info(tag, passThrough(msg));
    }

    private static String passThrough(String msg) {
        return msg;
    }
}
