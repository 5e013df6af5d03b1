package p5;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.MediaMetadata;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;

/** Stands for the older ExoPlayer player listener that the copied lambda groups in app/runtime call; this version's Player.Listener has neither onTracksChanged with a selection array nor onSeekProcessed. */
public interface EventListener {
    void onMediaMetadataChanged(MediaMetadata metadata);

    void onEvents(Player player, Player.Events events);

    void onTracksChanged(Object trackGroups, TrackSelectionArray selections);

    void onSeekProcessed();

    void onPlayerError(ExoPlaybackException error);
}
