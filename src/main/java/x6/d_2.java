package x6;

import java.util.ArrayDeque;

/** Stands for an ExoPlayer or SQLite internal that the copied files in app/runtime name. A decoder with its queue of free output buffers. */
public final class d_2 {
    public final ArrayDeque<c_2> b = new ArrayDeque<>();

    public static final class c_2 implements s5.h_2 {
        public int i;
        public Object l;
    }
}
