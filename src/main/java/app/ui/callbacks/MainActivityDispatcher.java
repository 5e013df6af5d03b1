/*
 * Reacts to observed results by writing straight into MainActivity's fields, views and handler,
 * and keeps no state besides its kind and activity. The first group load builds the group list and
 * restores the last group, channel and position from the "app" shared preferences. It then shows
 * the live overlay and an optional message ad, while later loads replay the current movie or
 * channel. Every group load also replaces the subscription reminder timer. Program loads rebuild
 * the EPG adapter and select the program airing now, block results show a toast, a chosen program
 * is shown with a timestamp, and block-state changes stop playback or schedule a reload.
 */
package app.ui.callbacks;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import app.lists.ChannelAdapter;
import app.lists.EpgAdapter;
import app.lists.GroupAdapter;
import app.settings.AdInfo;
import app.settings.BlockInfo;
import app.settings.Channel;
import app.settings.ChannelGroup;
import app.settings.Epg;

import app.ui.binding.ServiceHolder;

import by.renvitro.iptv.beans.ContentType;
import by.renvitro.iptv.ui.main.MainActivity;

import errors.BlockReason;

import java.util.List;
import java.util.concurrent.TimeUnit;

import kotlin.jvm.internal.Intrinsics;

import androidx.lifecycle.Observer;

import common.AppUtils;

import xyz.teleprovider.iptv.R;

/**
 * Receives one kind of result for MainActivity; kind is fixed at construction and picks the branch
 * in onChanged. Kinds 0 to 3 have their own branches, and any other value is handled as a
 * block-state change.
 */
public final class MainActivityDispatcher implements Observer {
    public final int kind;
    public final MainActivity activity;

    @Override
    public final void onChanged(Object obj) {

        switch (this.kind) {
            // channel groups loaded
            case 0: {
                // The fallbacks below all use index 1, so group 0 is chosen only when its name
                // equals the saved group name.
                List<ChannelGroup> groups = (List) obj;
                // The block-state branch clears initialized, so a group load after a block goes
                // through this full setup again instead of replaying.
                if (!this.activity.initialized) {
                    // init channels
                    this.activity.groups = groups;
                    this.activity.initialized = true;

                    // get current channel
                    this.activity.pendingChannelKey = null;
                    // These are reset first so that a missing preference leaves no stale key or
                    // position from an earlier load.
                    this.activity.pendingPosition = 0;
                    int groupIndex;
                    String lastGroup = this.activity.getApplicationContext()
                            .getSharedPreferences("app", Context.MODE_PRIVATE).getString(
                                    "last_channel_group_str", null);
                    if (lastGroup != null) {
                        // find the saved group, the first real group otherwise
                        groupIndex = 1;
                        // areEqual compares with equals and treats two nulls as equal. The first
                        // group whose name matches wins.
                        for (int index = 0; index < groups.size(); index++) {
                            if (Intrinsics.areEqual(groups.get(index).info.name, lastGroup)) {
                                groupIndex = index;
                                break;
                            }
                        }

                        this.activity.pendingChannelKey = this.activity.getApplicationContext()
                                .getSharedPreferences("app", Context.MODE_PRIVATE).getString(
                                        "last_channel_str", null
                                );
                        // The saved time becomes the start position, and it is 0 when nothing was
                        // saved.
                        this.activity.pendingPosition =
                                this.activity.getApplicationContext()
                                        .getSharedPreferences("app", Context.MODE_PRIVATE)
                                        .getLong("last_channel_time_str", 0L);
                    } else {
                        groupIndex = 1;
                    }
                    // The saved key counts only if an unprotected channel with that id exists in
                    // any group, not just the saved one. Otherwise the first channel of group 1 is
                    // used and the group index resets to 1. For example, if the saved group is at
                    // index 3 but its channel is now protected, group 1 and its first channel are
                    // selected.
                    String channelKey = this.activity.pendingChannelKey;
                    if (channelKey != null) {
                        boolean matched = false;
                        search:
                        for (ChannelGroup group : groups) {
                            for (Channel channel : group.channels) {
                                if (!channel.isProtected && Intrinsics.areEqual(channel.id, channelKey)) {
                                    matched = true;
                                    break search;
                                }
                            }
                        }

                        if (!matched) {
                            // select first channel
                            this.activity.pendingChannelKey = groups.get(1).channels.get(0).id;
                            groupIndex = 1;
                        }
                    } else {
                        // select first channel
                        this.activity.pendingChannelKey = groups.get(1).channels.get(0).id;
                        groupIndex = 1;
                    }

                    // The adapter gets the activity's group list and the chosen index, and the
                    // list is scrolled so that this group is visible.
                    GroupAdapter groupAdapter = new GroupAdapter(this.activity.groups, this.activity, groupIndex);
                    this.activity.groupAdapter = groupAdapter;

                    this.activity.binding.optionsList.setAdapter(groupAdapter);
                    this.activity.binding.optionsList.scrollToPosition(groupIndex);
                    this.activity.showLiveOverlay();
                    // ads
                    if (ServiceHolder.adService.isAvailable()) {
                        AdInfo info = ServiceHolder.adService.getAd();
                        // markShown is called only when a MESSAGE ad was actually shown, so
                        // other ad types stay unmarked.
                        if (info.type == ContentType.MESSAGE) {
                            View view = this.activity.binding.info;
                            view.setVisibility(View.VISIBLE);
                            this.activity.binding.info.setText(info.content);
                            // The message stays visible until MainActivityTask with kind 2 runs on
                            // the info view seven seconds later.
                            this.activity.binding.info.postDelayed(new MainActivityTask(this.activity, 2), 7000L);
                            ServiceHolder.adService.markShown();
                        }
                    }
                } else if (this.activity.started) {
                    // Later loads replay only when started is set. A movie in VOD mode is
                    // replayed. Otherwise a channel with a positive start time resumes at that
                    // time, and a live channel is requested through message 1 with its id, which
                    // MessageHandler resolves by searching the groups.
                    if (this.activity.isVod && this.activity.currentMovie != null) {
                        this.activity.playMovie(this.activity.currentMovie);
                    } else {
                        Channel channel = this.activity.currentChannel;
                        if (channel != null) {
                            long startTime = this.activity.channelStartTime;
                            if (startTime > 0L) {
                                MainActivity.playChannelWithDefaults(this.activity, channel, startTime, false, 4);
                            } else {
                                Message message = Message.obtain(this.activity.handler, 1, channel.id);
                                this.activity.handler.sendMessage(message);
                            }
                        }
                    }
                }

                // started is cleared after every load, so a replay happens at most once each time
                // the flag is set.
                this.activity.started = false;
                // timer
                // a reload replaces the reminder scheduled by the load before it
                this.activity.timer.cancel();
                // A cancelled java.util.Timer accepts no new tasks, so a fresh one is created.
                this.activity.timer = new java.util.Timer();
                // The reminder runs at once and then every remindHours hours; for example,
                // remindHours 24 gives a period of 86,400,000 ms. With no days left, the
                // subscription notice is shown once instead.
                if (this.activity.api.getSettings().leftDays > 0) {
                    this.activity.timer.schedule(
                            new MainThreadTimerTask(this.activity),
                            0,
                            TimeUnit.HOURS.toMillis(this.activity.api.getSettings().remindHours)
                    );
                } else {
                    this.activity.showSubscriptionNotice();
                }

                break;
            }
            // programs loaded
            case 1: {
                List epg = (List) obj;
                // defocus holds whether the old EPG adapter had focus, and that state is carried
                // over to the new adapter.
                boolean defocus = this.activity.epgAdapter.focused;
                boolean loading = this.activity.viewModel.loading;
                this.activity.epgAdapter = new EpgAdapter(epg, this.activity, loading);
                this.activity.epgAdapter.setFocused(defocus);
                this.activity.binding.epgList.setAdapter(this.activity.epgAdapter);

                // Only when the EPG list is not focused is the current program selected
                // automatically.
                if (!defocus) {
                    ChannelAdapter channelAdapter = this.activity.channelAdapter;
                    Channel selected;
                    if (channelAdapter == null) {
                        selected = null;
                    } else {
                        selected = channelAdapter.getSelectedChannel();
                    }
                    Channel current = this.activity.currentChannel;
                    long now;
                    // The playback position is used only when the highlighted channel is the one
                    // playing from a start time. Otherwise the wall clock decides which program is
                    // current.
                    if (current != null && selected != null
                            && Intrinsics.areEqual(selected.id, current.id)
                            && this.activity.channelStartTime > 0L) {
                        now = this.activity.getPlaybackPosition();
                    } else {
                        now = System.currentTimeMillis();
                    }

                    boolean found = false;
                    for (int index = 0; index < epg.size(); index++) {
                        Epg program = (Epg) epg.get(index);
                        // The start is inclusive and the end exclusive. For start 1000 and end 2000,
                        // now 1000 matches and 2000 does not, so a moment on a shared boundary
                        // selects the program that starts there.
                        long programStart = program.start;
                        if (now < program.end && programStart <= now) {
                            this.activity.epgAdapter.select(index);
                            // With no highlighted channel, the program is selected but the list is
                            // not scrolled. For a catchup channel without time shift, index 10
                            // scrolls to 4 and index 3 scrolls to 0.
                            if (selected != null) {
                                if (selected.catchup && selected.timeShiftHours == 0) {
                                    // keep a few earlier programs visible above the current one
                                    RecyclerView epgList = this.activity.binding.epgList;
                                    epgList.scrollToPosition(Math.max(index - 6, 0));
                                } else {
                                    this.activity.binding.epgList.scrollToPosition(index);
                                }
                            }

                            found = true;
                            break;
                        }
                    }

                    // Focus moves from the channel list to the EPG list once, and then the request
                    // is cleared.
                    if (this.activity.resumeTimeshift) {
                        this.activity.channelAdapter.setFocused(false);
                        this.activity.epgAdapter.setFocused(true);
                        this.activity.resumeTimeshift = false;
                    }
                    // Removing pending message 2 first restarts the timer, so the panel stays for
                    // a full five seconds. MessageHandler hides it when message 2 arrives.
                    if (!found && !this.activity.isOverlayVisible()) {
                        // show bottom panel
                        this.activity.binding.bottomPanel.setVisibility(View.VISIBLE);
                        this.activity.handler.removeMessages(2);
                        this.activity.handler.sendEmptyMessageDelayed(2, 5000L);
                    }
                } else {
                    if (this.activity.viewModel.loading) {
                        // While data is still loading, the first entry is selected.
                        this.activity.epgAdapter.select(0);
                    } else if (this.activity.pendingArchive) {
                        // pendingArchive is consumed once. The last program is selected, and the
                        // listener is called directly because setting selectedIndex does not
                        // notify it. An empty list scrolls to 0.
                        this.activity.pendingArchive = false;
                        RecyclerView epgList = this.activity.binding.epgList;
                        // select the last program
                        EpgAdapter adapter = this.activity.epgAdapter;
                        int lastPosition;
                        if (adapter.programs.size() > 0) {
                            adapter.selectedIndex = adapter.programs.size() - 1;
                            adapter.notifyDataSetChanged();
                            EpgAdapter.OnEpgSelectedListener listener = adapter.listener;
                            if (listener != null) {
                                listener.onEpgSelected(adapter.programs.get(adapter.selectedIndex));
                            }
                            lastPosition = adapter.selectedIndex;
                        } else {
                            lastPosition = 0;
                        }
                        epgList.scrollToPosition(lastPosition);
                    }
                }

                // select returns the position that is used as the scroll target. Resetting
                // lastGroupPosition to 0 makes this restore happen only once.
                if (this.activity.lastGroupPosition > 0) {
                    this.activity.binding.epgList.scrollToPosition(this.activity.epgAdapter.select(this.activity.lastGroupPosition));
                    this.activity.lastGroupPosition = 0;
                }
                break;
            }
            // show the block reason
            case 2: {
                BlockInfo info = (BlockInfo) obj;

                // A null info or a network error shows the generic network message. Any other
                // reason is turned into text by AppUtils.errorMessage.
                String message = info != null && info.reason != BlockReason.NETWORK_ERROR ?
                        AppUtils.errorMessage(info, this.activity) :
                        this.activity.getString(R.string.networkProblem);
                @SuppressLint({"ShowToast"}) Toast toast = Toast.makeText(this.activity, message, Toast.LENGTH_SHORT);
                // getView can return null, and then the toast is shown without the custom styling.
                View root = toast.getView();
                if (root != null) {
                    root.setBackgroundResource(R.drawable.bg_panel);
                    TextView view = root.findViewById(android.R.id.message);
                    if (view != null) {
                        int padding = this.activity.getResources().getDimensionPixelSize(R.dimen.padding);
                        view.setPadding(padding, 0, padding, 0);
                        view.setTextColor(Color.WHITE);
                        view.setTypeface(null, Typeface.BOLD);
                        view.setGravity(Gravity.CENTER);
                        // A zero radius with a transparent color removes any text shadow from the
                        // toast text.
                        view.setShadowLayer(0.0F, 0.0F, 0.0F, Color.TRANSPARENT);
                    }
                }

                toast.show();
                this.activity.parentCode = null;
            }
            break;
            // show a program
            case 3: {
                Epg program = (Epg) obj;

                if (program != null) {
                    long ts;
                    // A start time of 0 means live playback, so the wall clock is used. Otherwise
                    // the pending seek offset is added to the playback position; for example,
                    // position 1,000,000 ms with seekOffset -30 gives 970,000.
                    if (this.activity.channelStartTime == 0L) {
                        ts = System.currentTimeMillis();
                    } else {
                        ts = this.activity.getPlaybackPosition() + TimeUnit.SECONDS.toMillis(this.activity.seekOffset);
                    }

                    this.activity.showEpg(program, ts);
                }
            }
            break;
            // block state changed
            default: {
                BlockInfo info = (BlockInfo) obj;
                // Only a non-network block on an initialized activity stops playback. It also
                // clears initialized, so the next group load rebuilds the lists.
                if (this.activity.initialized && info != null && info.reason != BlockReason.NETWORK_ERROR) {
                    this.activity.initialized = false;
                    this.activity.player.setPlaying(false);
                }

                // A null info yields a null reason and does not match here. On a network error
                // while connected, message 5 is sent after one minute, and MessageHandler then
                // reloads data and schedules hourly reloads.
                if ((info == null ? null : info.reason) == BlockReason.NETWORK_ERROR && this.activity.networkConnected) {
                    this.activity.handler.sendEmptyMessageDelayed(5, TimeUnit.MINUTES.toMillis(1L));
                }
            }
        }
    }

    public MainActivityDispatcher(MainActivity activity, int kind) {
        super();
        this.kind = kind;
        this.activity = activity;
    }
}
