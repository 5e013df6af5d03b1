package e1;

/** Stands for an ExoPlayer or SQLite internal that the copied files in app/runtime name. A SQLite open helper. */
public interface c_2 {
    void close();

    a_2 i0();

    String getDatabaseName();

    void setWriteAheadLoggingEnabled(boolean enabled);
}
