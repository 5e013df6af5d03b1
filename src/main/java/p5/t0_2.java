package p5;

/** Stands for an ExoPlayer or SQLite internal that the copied files in app/runtime name. Playback parameters. */
public final class t0_2 {
}
