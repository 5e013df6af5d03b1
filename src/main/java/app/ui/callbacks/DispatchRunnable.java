package app.ui.callbacks;

import android.graphics.SurfaceTexture;
import android.net.Uri;
import android.os.Looper;
import android.view.Surface;

import async.TaskQueue;

import audio.AudioListener;

import by.renvitro.iptv.beans.Movie;
import by.renvitro.iptv.ui.main.MainActivity;

import extractor.SeekMap;

import java.util.Arrays;
import java.util.List;
import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

import player.PlaybackInfo;
import player.PlayerException;
import player.PlayerImpl;
import player.PlayerInternal;
import player.PlayerMessage;
import player.PlaylistTimeline;
import player.Timeline;
import player.TrackFormat;

import playlist.PlaylistTracker;

import session.SessionManager;

import source.ExtractorPeriod;
import source.ExtractorSource;

import surface.SurfaceManager;

import util.Assertions;
import util.LogUtil;
import util.StateMonitor;
import util.Util;

import video.VideoInfo;
import video.VideoListener;

/**
 * Carries one target and one payload. The constructor used fixes type, and run() casts target and
 * payload to the types that constructor took, so type and the fields must always be set together.
 */
public final class DispatchRunnable implements Runnable {
    public final Object target;
    public final Object payload;
    // Выбирает действие в run(); задаётся конструктором.
    public final int type;

    public DispatchRunnable(MainActivity activity, Movie movie) {
        this.type = 0;
        this.target = activity;
        this.payload = movie;
    }

    public DispatchRunnable(TaskQueue queue, Runnable task) {
        this.type = 5;
        this.target = queue;
        this.payload = task;
    }

    public DispatchRunnable(StateMonitor monitor, StateMonitor.Listener listener) {
        this.type = 8;
        this.target = monitor;
        this.payload = listener;
    }

    public DispatchRunnable(VideoListener.VideoDispatcher dispatcher, Exception exc) {
        this.type = 11;
        this.target = dispatcher;
        this.payload = exc;
    }

    public DispatchRunnable(VideoListener.VideoDispatcher dispatcher, String str) {
        this.type = 10;
        this.target = dispatcher;
        this.payload = str;
    }

    public DispatchRunnable(VideoListener.VideoDispatcher dispatcher, VideoInfo videoInfo) {
        this.type = 9;
        this.target = dispatcher;
        this.payload = videoInfo;
    }

    public DispatchRunnable(SurfaceManager surfaceManager, SurfaceTexture surfaceTexture) {
        this.type = 12;
        this.target = surfaceManager;
        this.payload = surfaceTexture;
    }

    public DispatchRunnable(PlayerImpl player, PlayerInternal.PlaybackInfoUpdate update) {
        this.type = 1;
        this.target = player;
        this.payload = update;
    }

    public DispatchRunnable(PlayerInternal internalPlayer, PlayerMessage message) {
        this.type = 2;
        this.target = internalPlayer;
        this.payload = message;
    }

    public DispatchRunnable(AudioListener.AudioDispatcher dispatcher, String str) {
        this.type = 3;
        this.target = dispatcher;
        this.payload = str;
    }

    public DispatchRunnable(ExtractorPeriod period, SeekMap seekMap) {
        this.type = 6;
        this.target = period;
        this.payload = seekMap;
    }

    public DispatchRunnable(SessionManager.SessionReference reference, TrackFormat format) {
        this.type = 4;
        this.target = reference;
        this.payload = format;
    }

    public DispatchRunnable(PlaylistTracker.PlaylistBundle bundle, Uri uri) {
        this.type = 7;
        this.target = bundle;
        this.payload = uri;
    }

    @Override
    public final void run() {
        boolean changed;
        long position;
        switch (type) {
            case 0:
                MainActivity this$0 = (MainActivity) target;
                Movie movie = (Movie) payload;
                MainActivity.Companion unused = MainActivity.Companion;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                Intrinsics.checkNotNullParameter(movie, "$movie");
                this$0.movieHandler.handle(movie);
                return;
            case 1:
                PlayerImpl this$02 = (PlayerImpl) target;
                PlayerInternal.PlaybackInfoUpdate playbackInfoUpdate = (PlayerInternal.PlaybackInfoUpdate) payload;
                // Updates take effect only once every outstanding operation ack has arrived.
                // Discontinuity and change reasons from earlier updates are kept until then.
                this$02.pendingAcks -= playbackInfoUpdate.operationAcks;
                if (playbackInfoUpdate.positionDiscontinuity) {
                    this$02.discontinuityReason = playbackInfoUpdate.discontinuityReason;
                    this$02.hasDiscontinuity = true;
                }
                if (playbackInfoUpdate.hasChangeReason) {
                    this$02.changeReason = playbackInfoUpdate.changeReason;
                }
                if (this$02.pendingAcks == 0) {
                    Timeline timeline = playbackInfoUpdate.playbackInfo.timeline;
                    // Going from a non-empty to an empty timeline drops the masked index and
                    // position.
                    if (!this$02.playbackInfo.timeline.isEmpty() && timeline.isEmpty()) {
                        this$02.maskingIndex = -1;
                        this$02.maskingPosition = 0;
                    }
                    if (!timeline.isEmpty()) {
                        List timelines = Arrays.asList(((PlaylistTimeline) timeline).timelines);
                        int index = 0;
                        // Each child timeline pairs with the holder at the same index, so both
                        // lists must have the same size.
                        Assertions.checkState(timelines.size() == this$02.holders.size());
                        while (index < timelines.size()) {
                            this$02.holders.get(index).timeline = (Timeline) timelines.get(index);
                            index++;
                        }
                    }
                    if (this$02.hasDiscontinuity) {
                        // This is not a change when the period is the same and the new start
                        // position equals the current position.
                        if (playbackInfoUpdate.playbackInfo.periodId.equals(this$02.playbackInfo.periodId) && playbackInfoUpdate.playbackInfo.startPosition == this$02.playbackInfo.position) {
                            changed = false;
                        } else {
                            changed = true;
                        }
                        if (changed) {
                            // For an empty timeline or an ad period the start position is used as
                            // is. Otherwise it is resolved against the timeline.
                            if (timeline.isEmpty() || playbackInfoUpdate.playbackInfo.periodId.isAd()) {
                                position = playbackInfoUpdate.playbackInfo.startPosition;
                            } else {
                                PlaybackInfo updatedInfo = playbackInfoUpdate.playbackInfo;
                                position = this$02.resolvePosition(timeline, updatedInfo.periodId, updatedInfo.startPosition);
                            }
                        } else {
                            // The same value is passed whenever no position change is reported.
                            position = -9223372036854775807L;
                        }
                    } else {
                        changed = false;
                        position = -9223372036854775807L;
                    }
                    // Cleared so the next batch of updates starts without a pending discontinuity.
                    this$02.hasDiscontinuity = false;
                    this$02.updatePlaybackInfo(playbackInfoUpdate.playbackInfo, 1, this$02.changeReason, false, changed, this$02.discontinuityReason, position, -1);
                    return;
                }
                return;
            case 2:
                PlayerInternal this$03 = (PlayerInternal) target;
                PlayerMessage message = (PlayerMessage) payload;
                Objects.requireNonNull(this$03);
                try {
                    this$03.deliverMessage(message);
                    return;
                } catch (PlayerException e) {
                    LogUtil.error("ExoPlayerImplInternal", "Unexpected error delivering message on external thread.", e);
                    // A delivery failure is rethrown unchecked, since run() cannot throw checked
                    // exceptions.
                    throw new RuntimeException(e);
                }
            case 3:
                AudioListener.AudioDispatcher this$04 = (AudioListener.AudioDispatcher) target;
                String action = (String) payload;
                AudioListener audioListener = this$04.listener;
                int sdkInt = Util.sdkInt;
                audioListener.onAudioName(action);
                return;
            case 4:
                SessionManager.SessionReference this$05 = (SessionManager.SessionReference) target;
                TrackFormat format = (TrackFormat) payload;
                SessionManager manager = this$05.this$0;
                // Skipped when the manager holds no references or this reference was already
                // released. The reference joins the manager's set only after its session is
                // acquired.
                if (manager.refCount != 0 && !this$05.released) {
                    Looper looper = manager.looper;
                    Objects.requireNonNull(looper);
                    this$05.session = this$05.this$0.acquire(looper, this$05.eventDispatcher, format, false);
                    this$05.this$0.references.add(this$05);
                    return;
                }
                return;
            case 5:
                TaskQueue queue = (TaskQueue) target;
                Runnable task = (Runnable) payload;
                // Everything below runs under queue.lock, including task.run().
                synchronized (queue.lock) {
                    if (!queue.shutDown) {
                        long remaining = queue.pendingCount - 1;
                        queue.pendingCount = remaining;
                        // The task runs only when the count reaches exactly zero. For example,
                        // with pendingCount 2 the first dispatch only lowers it to 1. Going below
                        // zero records an error instead. After shutdown the count is left as it
                        // is.
                        if (remaining <= 0) {
                            if (remaining < 0) {
                                queue.setError(new IllegalStateException());
                            } else {
                                // Pending state is cleared before the task runs, so it stays
                                // cleared even if the task throws.
                                queue.clearPending();
                                try {
                                    task.run();
                                } catch (IllegalStateException stateError) {
                                    queue.setError(stateError);
                                } catch (Exception error) {
                                    queue.setError(new IllegalStateException(error));
                                }
                            }
                        }
                    }
                }
                return;
            case 6:
                ExtractorPeriod this$06 = (ExtractorPeriod) target;
                SeekMap seekMap = (SeekMap) payload;
                // When metadata is set an unseekable map is stored, but the duration and
                // seekability passed on still come from the incoming seekMap.
                this$06.seekMap = this$06.metadata == null ? seekMap : new SeekMap.Unseekable(-9223372036854775807L, 0L);
                this$06.duration = seekMap.getDuration();
                boolean durationUnknown = false;
                // Duration counts as unknown only when the length is -1 and the seek map also
                // reports this duration value.
                if (this$06.length == -1 && seekMap.getDuration() == -9223372036854775807L) {
                    durationUnknown = true;
                }
                this$06.durationUnknown = durationUnknown;
                this$06.dataType = durationUnknown ? 7 : 1;
                ((ExtractorSource) this$06.listener).onSourceInfo(this$06.duration, seekMap.isSeekable(), this$06.durationUnknown);
                // Preparation is tried once seek information is known, unless already prepared.
                if (!this$06.prepared) {
                    this$06.maybePrepare();
                    return;
                }
                return;
            case 7:
                PlaylistTracker.PlaylistBundle this$07 = (PlaylistTracker.PlaylistBundle) target;
                Uri uri = (Uri) payload;
                // loadPending is cleared before load, so the load can schedule another one.
                this$07.loadPending = false;
                this$07.load(uri);
                return;
            case 8:
                StateMonitor this$08 = (StateMonitor) target;
                StateMonitor.Listener event = (StateMonitor.Listener) payload;
                int state;
                // Only the state read happens under the lock. The listener is called outside it.
                synchronized (this$08.lock) {
                    state = this$08.state;
                }
                event.onStateChanged(state);
                return;
            case 9:
                VideoListener.VideoDispatcher this$09 = (VideoListener.VideoDispatcher) target;
                VideoInfo videoInfo = (VideoInfo) payload;
                VideoListener videoListener = this$09.listener;
                int sdkInt2 = Util.sdkInt;
                videoListener.onVideoInfoChanged(videoInfo);
                return;
            case 10:
                VideoListener.VideoDispatcher this$010 = (VideoListener.VideoDispatcher) target;
                String session = (String) payload;
                VideoListener videoListener2 = this$010.listener;
                int sdkInt3 = Util.sdkInt;
                videoListener2.onVideoName(session);
                return;
            case 11:
                VideoListener.VideoDispatcher this$011 = (VideoListener.VideoDispatcher) target;
                Exception exception = (Exception) payload;
                VideoListener videoListener3 = this$011.listener;
                int sdkInt4 = Util.sdkInt;
                videoListener3.onError(exception);
                return;
            default:
                SurfaceManager this$012 = (SurfaceManager) target;
                SurfaceTexture surfaceTexture = (SurfaceTexture) payload;
                SurfaceTexture oldTexture = this$012.texture;
                Surface oldSurface = this$012.surface;
                // The new texture and surface are stored and listeners switched to the new surface
                // before the old texture and surface are released.
                Surface newSurface = new Surface(surfaceTexture);
                this$012.texture = surfaceTexture;
                this$012.surface = newSurface;
                for (SurfaceManager.SurfaceListener surfaceListener : this$012.listeners) {
                    surfaceListener.onSurfaceChanged(newSurface);
                }
                if (oldTexture != null) {
                    oldTexture.release();
                }
                if (oldSurface != null) {
                    oldSurface.release();
                    return;
                }
                return;
        }
    }
}
