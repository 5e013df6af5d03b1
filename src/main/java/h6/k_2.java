package h6;

/** Stands for an ExoPlayer or SQLite internal that the copied files in app/runtime name. A codec that says whether it can play a format. */
public interface k_2 {
    boolean e(p5.d0_2 format) throws p_2.c_2;
}
