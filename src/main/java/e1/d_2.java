package e1;

/** Stands for an ExoPlayer or SQLite internal that the copied files in app/runtime name. A compiled SQLite program with its bind calls. */
public interface d_2 {
    void v(int index);

    void U(int index, long value);

    void y(int index, double value);

    void o(int index, String value);

    void c0(int index, byte[] value);
}
