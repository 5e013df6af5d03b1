package j7;

/** Stands for an ExoPlayer or SQLite internal that the copied files in app/runtime name. ExoPlayer's listener set, as the copied lambda groups name it: the two callbacks they implement. */
public final class n_2 {
    public interface a_2 {
        void a(Object listener);
    }

    public interface b_2 {
        void g(Object listener, k_2 flags);
    }
}
