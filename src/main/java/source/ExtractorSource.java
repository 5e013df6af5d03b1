package source;

/** Stands for an ExoPlayer internal that the copied DispatchRunnable names; only the members it uses. */
public interface ExtractorSource {
    void onSourceInfo(long duration, boolean seekable, boolean durationUnknown);
}
