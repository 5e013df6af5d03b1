package logging;

import android.util.Log;

/**
 * The app's log: joins its arguments with spaces under one tag. A Throwable argument is logged
 * with its stack trace.
 */
public final class Logger {
    public static final String TAG = "IPTV";

    private Logger() {
    }

    public static void log(Object... args) {
        StringBuilder text = new StringBuilder();
        Throwable error = null;
        for (Object arg : args) {
            if (arg instanceof Throwable) {
                error = (Throwable) arg;
            }
            if (text.length() > 0) {
                text.append(' ');
            }
            text.append(arg);
        }
        Log.d(TAG, text.toString(), error);
    }

    /** Logs a step with the milliseconds it took. */
    public static void logDuration(String message, long millis) {
        log(message, millis + " ms");
    }
}
