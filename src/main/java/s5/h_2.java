package s5;

/** Stands for an ExoPlayer or SQLite internal that the copied files in app/runtime name. A decoder's output buffer and the owner it is given back to. */
public interface h_2 {
    interface a_2 {
        void i(h_2 buffer);
    }
}
