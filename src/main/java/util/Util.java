package util;

import android.os.Build;

/** Stands for an ExoPlayer internal that the copied DispatchRunnable names; only the members it uses. */
public final class Util {
    public static final int sdkInt = Build.VERSION.SDK_INT;
}
