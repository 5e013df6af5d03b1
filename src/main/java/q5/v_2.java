package q5;

import android.util.SparseArray;

/** Stands for an ExoPlayer or SQLite internal that the copied files in app/runtime name. The analytics listener, with only the callbacks that the copied lambda groups make. */
import java.util.List;

public interface v_2 {
    void U(a_2 time, i6.a_2 metadata);

    void k0(a_2 time, p5.t0_2 parameters);

    void I(a_2 time, List cues);

    void o0(a_2 time, k7.t_2 size);

    void d0(a_2 time, int width, int height, int rotation, float ratio);

    void j(a_2 time, p5.l0_2 metadata);

    void B(a_2 time, p5.w0_2 error);

    void Z(a_2 time, p5.x0_2.b_2 position);

    void C(p5.x0_2 player, b_2 events);

    final class a_2 {
    }

    final class b_2 {
        public final j7.k_2 flags;
        public final SparseArray<a_2> times;

        public b_2(j7.k_2 flags, SparseArray<a_2> times) {
            this.flags = flags;
            this.times = times;
        }
    }
}
