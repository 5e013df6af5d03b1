package k7;

/** Stands for ExoPlayer's video frame release helper as the copied TaskAdapter sets it: its vsync fields (private in this version) and its display listener. */
public final class VideoFrameReleaseHelper {
    public long vsyncDurationNs;
    public long vsyncOffsetNs;

    public interface DisplayListener {
        void onDefaultDisplayChanged(android.view.Display display);
    }
}
