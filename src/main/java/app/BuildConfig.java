package app;

/** Build-time switches. RADIO adds the account's radio list to the last channel group. */
public final class BuildConfig {
    public static final boolean RADIO = true;

    private BuildConfig() {
    }
}
