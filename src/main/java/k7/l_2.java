package k7;

/** Stands for an ExoPlayer or SQLite internal that the copied files in app/runtime name. The video frame release helper's vsync fields and its display listener. */
public final class l_2 {
    public long j;
    public long k;

    public static final class a_2 {
        public interface a_3 {
            void h(android.view.Display display);
        }
    }
}
