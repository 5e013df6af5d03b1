package w6;

/** Stands for an ExoPlayer or SQLite internal that the copied files in app/runtime name. That decoder's output buffer. */
public interface i_2 extends s5.h_2 {
}
