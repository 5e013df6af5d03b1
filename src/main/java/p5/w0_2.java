package p5;

/** Stands for an ExoPlayer or SQLite internal that the copied files in app/runtime name. A playback error. */
public final class w0_2 {
}
