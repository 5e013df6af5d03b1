package app;

/** Build-time flags of the app; none is set in this build. */
public final class AppFlags {
    public static int value = 0;

    private AppFlags() {
    }
}
