package e1;

/** Stands for an ExoPlayer or SQLite internal that the copied files in app/runtime name. A SQLite statement. */
public interface f_2 {
    default long j0() {
        throw new UnsupportedOperationException();
    }
}
