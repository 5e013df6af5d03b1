package r6;

/** Stands for an ExoPlayer load-error callback type that the copied TaskAdapter only declares. */
public interface LoadErrorCallback {
}
