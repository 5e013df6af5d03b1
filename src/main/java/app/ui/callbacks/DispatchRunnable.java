/*
 * Wraps one deferred action as a Runnable. Each constructor stores a target, a payload and a type
 * code, and run switches on the code, casts both and performs the matching action. The actions
 * are: hand a movie to the activity, apply a batched player info update, deliver a player message,
 * forward audio and video listener events, reacquire a session for a new format, run a task from a
 * queue, apply a seek map, reload a playlist, report a monitored state, and swap in a new surface.
 * Codes 0 to 11 have their own cases, and code 12, set by the surface constructor, takes the
 * default branch.
 */
package app.ui.callbacks;

import android.graphics.SurfaceTexture;
import android.net.Uri;
import android.os.Looper;
import android.view.Surface;

import async.TaskQueue;

import audio.AudioListener;

import by.renvitro.iptv.beans.Movie;
import by.renvitro.iptv.ui.main.MainActivity;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.extractor.SeekMap;
import com.google.android.exoplayer2.util.Assertions;
import com.google.android.exoplayer2.util.Log;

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

import util.StateMonitor;

import video.VideoInfo;
import video.VideoListener;

public final class DispatchRunnable implements Runnable {
    /**
     * Object the action runs against. Its runtime class must match what run casts it to for the
     * given type.
     */
    public final Object target;
    /**
     * Argument of the action, cast in run according to type.
     */
    public final Object payload;
    // Выбирает действие в run(); задаётся конструктором.
    public final int type;

    public DispatchRunnable(MainActivity activity, Movie movie) {
        this.type = 0;
        this.target = activity;
        this.payload = movie;
    }

    /**
     * Code 5: run executes the task only when this call brings the queue's pending count to
     * exactly zero.
     */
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

    public DispatchRunnable(VideoListener.VideoDispatcher dispatcher, Exception exception) {
        this.type = 11;
        this.target = dispatcher;
        this.payload = exception;
    }

    public DispatchRunnable(VideoListener.VideoDispatcher dispatcher, String name) {
        this.type = 10;
        this.target = dispatcher;
        this.payload = name;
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

    public DispatchRunnable(AudioListener.AudioDispatcher dispatcher, String name) {
        this.type = 3;
        this.target = dispatcher;
        this.payload = name;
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
        // Used only in case 1. Tells whether the discontinuity moved the player to a different
        // period or start position, and position carries the position to report with it.
        boolean changed;
        long position;
        switch (type) {
            case 0:
                MainActivity activity = (MainActivity) target;
                Movie movie = (Movie) payload;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                Intrinsics.checkNotNullParameter(movie, "$movie");
                activity.movieHandler.handle(movie);
                return;
            case 1:
                PlayerImpl player = (PlayerImpl) target;
                PlayerInternal.PlaybackInfoUpdate playbackInfoUpdate = (PlayerInternal.PlaybackInfoUpdate) payload;
                // Each update carries the number of operations it acknowledges. The state is
                // applied only once every pending operation is acknowledged, so earlier updates in
                // a batch only accumulate the discontinuity and change reasons.
                player.pendingAcks -= playbackInfoUpdate.operationAcks;
                // A discontinuity seen in any update of the batch stays set until the batch is
                // applied below.
                if (playbackInfoUpdate.positionDiscontinuity) {
                    player.discontinuityReason = playbackInfoUpdate.discontinuityReason;
                    player.hasDiscontinuity = true;
                }
                if (playbackInfoUpdate.hasChangeReason) {
                    player.changeReason = playbackInfoUpdate.changeReason;
                }
                if (player.pendingAcks == 0) {
                    Timeline timeline = playbackInfoUpdate.playbackInfo.timeline;
                    // When the timeline goes from non-empty to empty, the masking index and
                    // position are reset to -1 and 0.
                    if (!player.playbackInfo.timeline.isEmpty() && timeline.isEmpty()) {
                        player.maskingIndex = -1;
                        player.maskingPosition = 0;
                    }
                    if (!timeline.isEmpty()) {
                        // The update's timeline is cast to PlaylistTimeline, and its child
                        // timelines are copied into the holders one to one. checkState throws if
                        // the counts differ.
                        List timelines = Arrays.asList(((PlaylistTimeline) timeline).timelines);
                        int index = 0;
                        Assertions.checkState(timelines.size() == player.holders.size());
                        while (index < timelines.size()) {
                            player.holders.get(index).timeline = (Timeline) timelines.get(index);
                            index++;
                        }
                    }
                    if (player.hasDiscontinuity) {
                        // No change is reported when the period id is the same and the new start
                        // position equals the current position. For example, the same period with
                        // both at 5000 gives changed false and position TIME_UNSET.
                        if (playbackInfoUpdate.playbackInfo.periodId.equals(player.playbackInfo.periodId) && playbackInfoUpdate.playbackInfo.startPosition == player.playbackInfo.position) {
                            changed = false;
                        } else {
                            changed = true;
                        }
                        if (changed) {
                            // Empty timelines and ad periods use the raw start position, and all
                            // others go through resolvePosition against the new timeline.
                            if (timeline.isEmpty() || playbackInfoUpdate.playbackInfo.periodId.isAd()) {
                                position = playbackInfoUpdate.playbackInfo.startPosition;
                            } else {
                                PlaybackInfo updatedInfo = playbackInfoUpdate.playbackInfo;
                                position = player.resolvePosition(timeline, updatedInfo.periodId, updatedInfo.startPosition);
                            }
                        } else {
                            position = C.TIME_UNSET;
                        }
                    } else {
                        changed = false;
                        position = C.TIME_UNSET;
                    }
                    // Cleared before the update is applied, so the next batch starts without a
                    // discontinuity.
                    player.hasDiscontinuity = false;
                    player.updatePlaybackInfo(playbackInfoUpdate.playbackInfo, 1, player.changeReason, false, changed, player.discontinuityReason, position, -1);
                    return;
                }
                return;
            case 2:
                PlayerInternal internalPlayer = (PlayerInternal) target;
                PlayerMessage message = (PlayerMessage) payload;
                // Throws NullPointerException when no internal player was given, before any
                // message is delivered.
                Objects.requireNonNull(internalPlayer);
                try {
                    internalPlayer.deliverMessage(message);
                    return;
                } catch (PlayerException e) {
                    // A PlayerException is logged and rethrown unchecked, so it surfaces on
                    // whichever thread runs this Runnable.
                    Log.e("ExoPlayerImplInternal", "Unexpected error delivering message on external thread.", e);
                    throw new RuntimeException(e);
                }
            case 3:
                AudioListener.AudioDispatcher audioDispatcher = (AudioListener.AudioDispatcher) target;
                String action = (String) payload;
                audioDispatcher.listener.onAudioName(action);
                return;
            case 4:
                SessionManager.SessionReference reference = (SessionManager.SessionReference) target;
                TrackFormat format = (TrackFormat) payload;
                SessionManager manager = reference.manager;
                // The session is acquired only while the manager still holds references and this
                // reference has not been released. Otherwise the format is dropped.
                if (manager.refCount != 0 && !reference.released) {
                    Looper looper = manager.looper;
                    // Throws if the manager has no looper yet.
                    Objects.requireNonNull(looper);
                    reference.session = reference.manager.acquire(looper, reference.eventDispatcher, format, false);
                    reference.manager.references.add(reference);
                    return;
                }
                return;
            case 5:
                TaskQueue queue = (TaskQueue) target;
                Runnable task = (Runnable) payload;
                // The count bookkeeping and the task itself both run under queue.lock, so other
                // code synchronizing on that lock waits until the task returns. Nothing happens
                // once the queue is shut down.
                synchronized (queue.lock) {
                    if (!queue.shutDown) {
                        // For example, 3 pending becomes 2 and nothing runs, while 1 becomes 0 and
                        // the task runs. A result below zero records an IllegalStateException
                        // instead.
                        long remaining = queue.pendingCount - 1;
                        queue.pendingCount = remaining;
                        if (remaining <= 0) {
                            if (remaining < 0) {
                                queue.setError(new IllegalStateException());
                            } else {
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
                ExtractorPeriod period = (ExtractorPeriod) target;
                SeekMap seekMap = (SeekMap) payload;
                // When metadata is present, the period gets an unseekable map with unset duration,
                // while the duration and seekability reported below still come from the given map.
                period.seekMap = period.metadata == null ? seekMap : new SeekMap.Unseekable(C.TIME_UNSET, 0L);
                period.duration = seekMap.getDurationUs();
                boolean durationUnknown = false;
                // Duration counts as unknown only when the length is -1 and the map has no
                // duration. That case marks the data as progressive live.
                if (period.length == -1 && seekMap.getDurationUs() == C.TIME_UNSET) {
                    durationUnknown = true;
                }
                period.durationUnknown = durationUnknown;
                period.dataType = durationUnknown ? C.DATA_TYPE_MEDIA_PROGRESSIVE_LIVE : C.DATA_TYPE_MEDIA;
                ((ExtractorSource) period.listener).onSourceInfo(period.duration, seekMap.isSeekable(), period.durationUnknown);
                // maybePrepare runs only for a period not yet prepared, after the listener already
                // has the new source info.
                if (!period.prepared) {
                    period.maybePrepare();
                    return;
                }
                return;
            case 7:
                PlaylistTracker.PlaylistBundle bundle = (PlaylistTracker.PlaylistBundle) target;
                Uri uri = (Uri) payload;
                bundle.loadPending = false;
                bundle.load(uri);
                return;
            case 8:
                StateMonitor monitor = (StateMonitor) target;
                StateMonitor.Listener event = (StateMonitor.Listener) payload;
                int state;
                // The state is read under the monitor's lock but the listener is called outside
                // it. The callback therefore holds no lock, and it may see a state that has
                // changed since.
                synchronized (monitor.lock) {
                    state = monitor.state;
                }
                event.onStateChanged(state);
                return;
            // Cases 9 to 11 forward the payload unchanged to the dispatcher's listener.
            case 9:
                VideoListener.VideoDispatcher infoDispatcher = (VideoListener.VideoDispatcher) target;
                VideoInfo videoInfo = (VideoInfo) payload;
                infoDispatcher.listener.onVideoInfoChanged(videoInfo);
                return;
            case 10:
                VideoListener.VideoDispatcher nameDispatcher = (VideoListener.VideoDispatcher) target;
                String session = (String) payload;
                nameDispatcher.listener.onVideoName(session);
                return;
            case 11:
                VideoListener.VideoDispatcher errorDispatcher = (VideoListener.VideoDispatcher) target;
                Exception exception = (Exception) payload;
                errorDispatcher.listener.onError(exception);
                return;
            default:
                // Only code 12 reaches this branch, since the constructors set no other code.
                SurfaceManager surfaceManager = (SurfaceManager) target;
                SurfaceTexture surfaceTexture = (SurfaceTexture) payload;
                SurfaceTexture oldTexture = surfaceManager.texture;
                Surface oldSurface = surfaceManager.surface;
                // The new surface is installed and every listener is told about it before the old
                // texture and surface are released.
                Surface newSurface = new Surface(surfaceTexture);
                surfaceManager.texture = surfaceTexture;
                surfaceManager.surface = newSurface;
                for (SurfaceManager.SurfaceListener surfaceListener : surfaceManager.listeners) {
                    surfaceListener.onSurfaceChanged(newSurface);
                }
                // Old values are null when no texture was set before, and then nothing is
                // released.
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
