package j7;

import android.os.Build;

/** Stands for ExoPlayer's Util: a is the SDK level. */
public final class d0_2 {
    public static final int a = Build.VERSION.SDK_INT;
}
