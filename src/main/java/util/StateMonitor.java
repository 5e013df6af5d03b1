package util;

/** Stands for an ExoPlayer internal that the copied DispatchRunnable names; only the members it uses. */
public class StateMonitor {
    public final Object lock = new Object();
    public int state;

    public interface Listener {
        void onStateChanged(int state);
    }
}
