package w5;

/** Stands for an ExoPlayer or SQLite internal that the copied files in app/runtime name. A seek table that maps a time to a target position. */
public abstract class r_2 {
    public abstract long g(long timeUs);
}
