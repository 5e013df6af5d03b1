package util;

/** Stands for an ExoPlayer internal that the copied DispatchRunnable names; only the members it uses. */
public final class Assertions {
    public static void checkState(boolean expression) {
        if (!expression) {
            throw new IllegalStateException();
        }
    }
}
