package player;

/** Stands for an ExoPlayer internal that the copied DispatchRunnable names; only the members it uses. */
public class PlaybackInfo {
    public Timeline timeline = new Timeline();
    public PeriodId periodId = new PeriodId();
    public long startPosition;
    public long position;

    public static class PeriodId {
        public boolean isAd() {
            return false;
        }
    }
}
