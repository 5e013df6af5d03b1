package a1;

/** Stands for an ExoPlayer or SQLite internal that the copied files in app/runtime name. An open helper that hands on to another. */
public interface l_2 {
    e1.c_2 a();
}
