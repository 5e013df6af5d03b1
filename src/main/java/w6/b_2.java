package w6;

/** Stands for an ExoPlayer or SQLite internal that the copied files in app/runtime name. A decoder that takes its output buffers back. */
public interface b_2 {
    void o(i_2 buffer);
}
