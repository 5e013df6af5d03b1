package util;

import android.util.Log;

/** Stands for an ExoPlayer internal that the copied DispatchRunnable names; only the members it uses. */
public final class LogUtil {
    public static void error(String tag, String message, Throwable error) {
        Log.e(tag, message, error);
    }
}
