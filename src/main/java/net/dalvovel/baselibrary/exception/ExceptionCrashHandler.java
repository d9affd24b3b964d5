package net.dalvovel.baselibrary.exception;

import android.content.Context;
import android.os.Build;

import java.io.File;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;

/**
 * Writes each uncaught exception to a file under the app's files/crash folder, then lets the
 * previous handler end the process as usual.
 */
public class ExceptionCrashHandler implements Thread.UncaughtExceptionHandler {
    private static final ExceptionCrashHandler instance = new ExceptionCrashHandler();
    private File crashDir;
    private Thread.UncaughtExceptionHandler defaultHandler;

    public static ExceptionCrashHandler getInstance() {
        return instance;
    }

    public void init(Context context) {
        crashDir = new File(context.getApplicationContext().getFilesDir(), "crash");
        crashDir.mkdirs();
        // This guard keeps a second init from storing this handler as its own previous one, which
        // would make uncaughtException call itself without end.
        if (Thread.getDefaultUncaughtExceptionHandler() != this) {
            defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
            Thread.setDefaultUncaughtExceptionHandler(this);
        }
    }

    @Override
    public void uncaughtException(Thread thread, Throwable e) {
        try {
            // Milliseconds keep two crashes in the same second apart. The fixed-width stamp also
            // makes name order match time order.
            String name = "crash_" + new SimpleDateFormat("yyyyMMdd_HHmmss_SSS").format(new Date()) + ".txt";
            try (PrintWriter w = new PrintWriter(new FileWriter(new File(crashDir, name)))) {
                w.println("model: " + Build.MODEL + ", sdk: " + Build.VERSION.SDK_INT + ", thread: " + thread.getName());
                e.printStackTrace(w);
            }
        } catch (Exception ignored) {
            // the crash itself is still passed on below
        }
        // Without a previous handler the process is not ended here.
        if (defaultHandler != null) defaultHandler.uncaughtException(thread, e);
    }

    /** The crash files, oldest first; empty before init or when none was written. */
    public File[] getCrashFiles() {
        File[] files = crashDir == null ? null : crashDir.listFiles();
        if (files == null) return new File[0];
        // Crash file names differ only in their fixed-width stamp, so sorting by name puts the
        // oldest first.
        Arrays.sort(files, (a, b) -> a.getName().compareTo(b.getName()));
        return files;
    }

    /** The newest crash file, or null. */
    public File getCrashFile() {
        File[] files = getCrashFiles();
        return files.length == 0 ? null : files[files.length - 1];
    }
}
