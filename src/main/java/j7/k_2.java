package j7;

/** Stands for an ExoPlayer or SQLite internal that the copied files in app/runtime name. The set of event flags handed to a listener set's callback. */
public final class k_2 {
}
