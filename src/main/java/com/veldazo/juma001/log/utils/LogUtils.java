package com.veldazo.juma001.log.utils;

/**
 * Switch for the app's debug output: with DEBUG off, the log tree set up by VeldaZoLog drops
 * verbose and debug lines and keeps info, warnings and errors.
 */
public class LogUtils {

    /**
     * On by default; VeldaZoLog's tree reads it for every log line.
     */
    private static boolean DEBUG = true;

    public static void setDEBUG(boolean debug) {
        DEBUG = debug;
    }

    public static boolean isDEBUG() {
        return DEBUG;
    }
}
