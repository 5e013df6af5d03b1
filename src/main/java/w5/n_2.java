package w5;

/** Stands for an ExoPlayer or SQLite internal that the copied files in app/runtime name. An extractors factory. */
public interface n_2 {
}
