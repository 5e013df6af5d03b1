package audio;

/** Stands for an ExoPlayer internal that the copied DispatchRunnable names; only the members it uses. */
public interface AudioListener {
    void onAudioName(String name);

    final class AudioDispatcher {
        public AudioListener listener;
    }
}
