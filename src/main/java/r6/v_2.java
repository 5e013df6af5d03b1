package r6;

/** Stands for an ExoPlayer or SQLite internal that the copied files in app/runtime name. A load-error callback type that the lambda group only declares. */
public final class v_2 {
    public interface a_2 {
    }
}
