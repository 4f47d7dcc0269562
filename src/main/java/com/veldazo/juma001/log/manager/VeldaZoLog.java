/*
 * Sets up app logging through Timber and keeps crash reports. setupLog must run first, because it
 * creates the single instance that getVeldaZoLog returns and that registerCrashHandler is called
 * on. The crash handler logs the exception, writes its stack trace into files/crash, and then
 * passes it to the handler that was installed before.
 */
package com.veldazo.juma001.log.manager;

import android.content.Context;
import android.util.Log;

import com.veldazo.juma001.log.utils.LogUtils;

import java.io.File;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import timber.log.Timber;

/**
 * App logging: plants the Timber tree that writes to logcat, and keeps a crash report (the stack
 * trace of an uncaught exception) in files/crash/ before the default handling goes on.
 */
public class VeldaZoLog {

    /**
     * Stays null until setupLog runs, so getVeldaZoLog returns null before then.
     */
    private static VeldaZoLog veldaZoLog;

    private final File crashDir;

    private VeldaZoLog(Context context) {
        crashDir = new File(context.getFilesDir(), "crash");
    }

    /**
     * uprootAll removes any earlier tree, so calling setupLog again does not print each line
     * twice.
     */
    public static void setupLog(Context context) {
        veldaZoLog = new VeldaZoLog(context);
        Timber.uprootAll();
        Timber.plant(new LogTree());
    }

    public static VeldaZoLog getVeldaZoLog() {
        return veldaZoLog;
    }

    public void registerCrashHandler() {
        Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
        if (previous instanceof CrashHandler) {
            // If our own handler is already installed, its saved predecessor is reused.
            // Registering twice therefore does not chain two handlers that write two reports per
            // crash.
            previous = ((CrashHandler) previous).previous;
        }
        Thread.setDefaultUncaughtExceptionHandler(new CrashHandler(previous));
    }

    private void saveCrash(Thread thread, Throwable ex) {
        try {
            crashDir.mkdirs();
            // Milliseconds in the name keep two crashes within the same second in separate files,
            // for example crash-20240101-120000-123.log.
            String time = new SimpleDateFormat("yyyyMMdd-HHmmss-SSS", Locale.CHINA).format(new Date());
            PrintWriter writer = new PrintWriter(new FileWriter(new File(crashDir, "crash-" + time + ".log")));
            writer.println("thread: " + thread.getName());
            ex.printStackTrace(writer);
            writer.close();
        } catch (Exception e) {
            Log.e("VeldaZoLog", "crash report not written", e);
        }
    }

    private class CrashHandler implements Thread.UncaughtExceptionHandler {
        final Thread.UncaughtExceptionHandler previous;

        CrashHandler(Thread.UncaughtExceptionHandler previous) {
            this.previous = previous;
        }

        @Override
        public void uncaughtException(Thread thread, Throwable ex) {
            Timber.e(ex, "程序崩溃");
            saveCrash(thread, ex);
            // The earlier handler usually ends the process. With none installed, this method
            // simply returns after the report is saved.
            if (previous != null) {
                previous.uncaughtException(thread, ex);
            }
        }
    }

    private static class LogTree extends Timber.DebugTree {
        @Override
        protected void logMessage(int priority, String tag, String message) {
            // VERBOSE (2) and DEBUG (3) are below INFO (4), so they are dropped when debug output
            // is off.
            if (priority < Log.INFO && !LogUtils.isDEBUG()) {
                return;
            }
            super.logMessage(priority, tag, message);
        }
    }
}
