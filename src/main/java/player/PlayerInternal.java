package player;

/** Stands for an ExoPlayer internal that the copied DispatchRunnable names; only the members it uses. */
public abstract class PlayerInternal {
    public abstract void deliverMessage(PlayerMessage message) throws PlayerException;

    public static class PlaybackInfoUpdate {
        public int operationAcks;
        public boolean positionDiscontinuity;
        public int discontinuityReason;
        public boolean hasChangeReason;
        public int changeReason;
        public PlaybackInfo playbackInfo;
    }
}
