package p5;

/** Stands for an ExoPlayer or SQLite internal that the copied files in app/runtime name. Media metadata. */
public final class l0_2 {
}
