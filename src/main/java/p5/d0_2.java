package p5;

/** Stands for an ExoPlayer or SQLite internal that the copied files in app/runtime name. A media format. */
public final class d0_2 {
}
