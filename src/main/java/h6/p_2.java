package h6;

import java.util.regex.Pattern;

/** Stands for an ExoPlayer or SQLite internal that the copied files in app/runtime name. The codec lookup: the codec-string pattern, the scoring callback and the query error. */
public final class p_2 {
    public static Pattern a;

    public interface g_2 {
        int f(Object codec);
    }

    public static final class c_2 extends Exception {
    }
}
