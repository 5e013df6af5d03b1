/*
 * Reacts to player events for one AdViewModel, which AdFragment passes in when it registers this
 * listener on the player it builds. Only two callbacks do any work. A playback state change is
 * printed with a timestamp, and the ended state also closes the ad. Any playback error is printed
 * with its stack trace and also closes the ad. Both paths close through AdViewModel.closeAd, which
 * cancels any countdown timer and publishes OpenMainEvent on the bus.
 */
package app.ads;

import com.google.android.exoplayer2.DeviceInfo;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.MediaMetadata;
import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.Tracks;
import com.google.android.exoplayer2.metadata.Metadata;
import com.google.android.exoplayer2.video.VideoSize;

import java.util.Date;
import java.util.List;

/**
 * Logs state changes and errors and closes the ad on state 4 or on an error. Every other callback
 * hands straight to the interface's default.
 */
public final class AdPlayerListener implements Player.Listener {
    /**
     * The view model whose closeAd ends the ad; the listener holds no other state.
     */
    public final AdViewModel adViewModel;

    /**
     * Keeps the given view model by reference, so the fragment and this listener act on the same
     * instance.
     */
    public AdPlayerListener(AdViewModel viewModel) {
        adViewModel = viewModel;
    }

    @Override
    public void onPlaybackStateChanged(int playbackState) {
        // For example, state 4 yields "playbackState=4", which LogFormatter prefixes with the
        // current date and a space before it is printed to standard output.
        final var message = "playbackState=" + playbackState;
        System.out.println(LogFormatter.format(new StringBuilder(), ' ', message));
        // Idle, buffering and ready states are only logged. When the video ends before a showTime
        // timer finishes, closeAd cancels that timer, so the timer's finish does not close the ad
        // a second time.
        if (playbackState == Player.STATE_ENDED) adViewModel.closeAd();
    }

    @Override
    public void onPlayerError(PlaybackException error) {
        // Same date, space, message layout that LogFormatter produces, built inline from the
        // error's string form.
        System.out.println(new StringBuilder().append(new Date()).append(" ").append(error).toString());
        error.printStackTrace();
        // Any error closes the ad at once; no retry or fallback media is tried.
        adViewModel.closeAd();
    }

    // the remaining callbacks keep the listener's default handling

    @Override
    public void onRenderedFirstFrame() {
        Player.Listener.super.onRenderedFirstFrame();
    }

    @Override
    public void onPlaylistMetadataChanged(MediaMetadata metadata) {
        Player.Listener.super.onPlaylistMetadataChanged(metadata);
    }

    @Override
    public void onCues(List list) {
        Player.Listener.super.onCues(list);
    }

    @Override
    public void onTracksChanged(Tracks tracks) {
        Player.Listener.super.onTracksChanged(tracks);
    }

    @Override
    public void onVolumeChanged(float value) {
        Player.Listener.super.onVolumeChanged(value);
    }

    @Override
    public void onAvailableCommandsChanged(Player.Commands commands) {
        Player.Listener.super.onAvailableCommandsChanged(commands);
    }

    @Override
    public void onPlayerErrorChanged(PlaybackException error) {
        // onPlayerErrorChanged gets the same error type as onPlayerError but only gets default
        // handling. Only onPlayerError closes the ad.
        Player.Listener.super.onPlayerErrorChanged(error);
    }

    @Override
    public void onPlayWhenReadyChanged(boolean flag, int value) {
        Player.Listener.super.onPlayWhenReadyChanged(flag, value);
    }

    @Override
    public void onMediaItemTransition(MediaItem mediaItem, int reason) {
        Player.Listener.super.onMediaItemTransition(mediaItem, reason);
    }

    @Override
    public void onPositionDiscontinuity(Player.PositionInfo oldPosition, Player.PositionInfo newPosition, int reason) {
        Player.Listener.super.onPositionDiscontinuity(oldPosition, newPosition, reason);
    }

    @Override
    public void onDeviceInfoChanged(DeviceInfo metadata) {
        Player.Listener.super.onDeviceInfoChanged(metadata);
    }

    @Override
    public void onIsLoadingChanged(boolean flag) {
        Player.Listener.super.onIsLoadingChanged(flag);
    }

    @Override
    public void onIsPlayingChanged(boolean flag) {
        Player.Listener.super.onIsPlayingChanged(flag);
    }

    @Override
    public void onVideoSizeChanged(VideoSize size) {
        Player.Listener.super.onVideoSizeChanged(size);
    }

    @Override
    public void onSurfaceSizeChanged(int width, int height) {
        Player.Listener.super.onSurfaceSizeChanged(width, height);
    }

    @Override
    public void onPlaybackSuppressionReasonChanged(int value) {
        Player.Listener.super.onPlaybackSuppressionReasonChanged(value);
    }

    /**
     * This older callback also reports playback state; closing stays in onPlaybackStateChanged, so
     * adding the same check here would call closeAd twice when the video ends.
     */
    @Override
    public void onPlayerStateChanged(boolean flag, int value) {
        Player.Listener.super.onPlayerStateChanged(flag, value);
    }

    @Override
    public void onMetadata(Metadata metadata) {
        Player.Listener.super.onMetadata(metadata);
    }

    @Override
    public void onLoadingChanged(boolean flag) {
        Player.Listener.super.onLoadingChanged(flag);
    }

    @Override
    public void onMediaMetadataChanged(MediaMetadata parameters) {
        Player.Listener.super.onMediaMetadataChanged(parameters);
    }

    @Override
    public void onPositionDiscontinuity(int value) {
        Player.Listener.super.onPositionDiscontinuity(value);
    }

    @Override
    public void onDeviceVolumeChanged(int value, boolean flag) {
        Player.Listener.super.onDeviceVolumeChanged(value, flag);
    }

    @Override
    public void onTimelineChanged(Timeline timeline, int reason) {
        Player.Listener.super.onTimelineChanged(timeline, reason);
    }

    @Override
    public void onShuffleModeEnabledChanged(boolean flag) {
        Player.Listener.super.onShuffleModeEnabledChanged(flag);
    }

    @Override
    public void onEvents(Player player, Player.Events events) {
        Player.Listener.super.onEvents(player, events);
    }

    @Override
    public void onAudioSessionIdChanged(int audioSessionId) {
        Player.Listener.super.onAudioSessionIdChanged(audioSessionId);
    }

    @Override
    public void onSeekBackIncrementChanged(long increment) {
        Player.Listener.super.onSeekBackIncrementChanged(increment);
    }

    @Override
    public void onRepeatModeChanged(int value) {
        Player.Listener.super.onRepeatModeChanged(value);
    }

    @Override
    public void onPlaybackParametersChanged(PlaybackParameters parameters) {
        Player.Listener.super.onPlaybackParametersChanged(parameters);
    }

    @Override
    public void onSkipSilenceEnabledChanged(boolean flag) {
        Player.Listener.super.onSkipSilenceEnabledChanged(flag);
    }
}
