package u5;

/** Stands for an ExoPlayer or SQLite internal that the copied files in app/runtime name. The DRM session listener's dispatcher callback. */
public final class j_2 {
    public interface a_2 {
        void e(Exception error);

        void c();
    }
}
