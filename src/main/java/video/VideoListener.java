package video;

/** Stands for an ExoPlayer internal that the copied DispatchRunnable names; only the members it uses. */
public interface VideoListener {
    void onVideoInfoChanged(VideoInfo info);

    void onVideoName(String name);

    void onError(Exception error);

    final class VideoDispatcher {
        public VideoListener listener;
    }
}
