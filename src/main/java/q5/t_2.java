package q5;

import android.util.SparseArray;

/** Stands for an ExoPlayer or SQLite internal that the copied files in app/runtime name. The analytics collector: m holds the event time of each event. */
public final class t_2 {
    public final SparseArray<v_2.a_2> m = new SparseArray<>();
}
