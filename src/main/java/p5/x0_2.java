package p5;

/** Stands for an ExoPlayer or SQLite internal that the copied files in app/runtime name. A player and its event listener, as the copied lambda groups name them. */
public interface x0_2 {
    interface c_2 {
        void h0(l0_2 metadata);

        void m(x0_2 player, d_2 events);

        void G(Object trackGroups, g7.l_2 selections);

        void B();

        void Q(o_2 error);
    }

    final class d_2 {
        public final j7.k_2 flags;

        public d_2(j7.k_2 flags) {
            this.flags = flags;
        }
    }

    final class b_2 {
    }
}
