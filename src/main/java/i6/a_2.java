package i6;

/** Stands for an ExoPlayer or SQLite internal that the copied files in app/runtime name. Stream metadata. */
public final class a_2 {
}
