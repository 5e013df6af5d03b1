package g7;

/** Stands for an ExoPlayer or SQLite internal that the copied files in app/runtime name. A track selection array. */
public final class l_2 {
}
