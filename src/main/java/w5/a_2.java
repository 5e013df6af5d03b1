package w5;

/** Stands for an ExoPlayer or SQLite internal that the copied files in app/runtime name. A binary-search seeker's timestamp converter. */
public final class a_2 {
    public interface d_2 {
        long e(long timeUs);
    }
}
