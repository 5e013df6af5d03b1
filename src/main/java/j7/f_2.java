package j7;

/** Stands for an ExoPlayer or SQLite internal that the copied files in app/runtime name. A callback that receives one listener. */
public interface f_2 {
    void b(Object listener);
}
