package player;

/** Stands for an ExoPlayer internal that the copied DispatchRunnable names; only the members it uses. */
public class PlaylistTimeline extends Timeline {
    public Timeline[] timelines = new Timeline[0];

    @Override
    public boolean isEmpty() {
        return timelines.length == 0;
    }
}
