package j7;

/** Stands for an ExoPlayer callback, as the copied files in app/runtime name it, that is handed one listener. */
public interface ListenerCallback {
    void sendTo(Object listener);
}
