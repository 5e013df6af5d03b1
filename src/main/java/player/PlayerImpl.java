/*
 * Bundles the player state that a playback-info update reads and writes: the acknowledgement
 * count, the discontinuity and change reasons, the current info, and the masking index and
 * position.
 */
package player;

import java.util.ArrayList;
import java.util.List;

/** Stands for an ExoPlayer internal that the copied DispatchRunnable names; only the members it uses. */
public abstract class PlayerImpl {
    public int pendingAcks;
    public int discontinuityReason;
    public boolean hasDiscontinuity;
    public int changeReason;
    public PlaybackInfo playbackInfo;
    public int maskingIndex;
    public long maskingPosition;
    /**
     * Starts empty, and nothing in this class adds to it.
     */
    public final List<Holder> holders = new ArrayList<>();

    public abstract long resolvePosition(Timeline timeline, PlaybackInfo.PeriodId periodId, long position);

    public abstract void updatePlaybackInfo(PlaybackInfo info, int operation, int changeReason, boolean seek, boolean discontinuity, int discontinuityReason, long position, int oldMaskingIndex);

    public static class Holder {
        public Timeline timeline;
    }
}
