/*
 * Serves as a Handler callback in one of two modes chosen by the constructor. For MainActivity it
 * dispatches on the message code to play a channel by id, hide panels, apply a pending seek, stop
 * a movie, reload data hourly or pause for seeking. For a ListenerRegistry it delivers pending
 * finish events to the registered listeners. Other code posts the activity's codes, for example 1
 * with a channel id and 2 and 5 with delays, so those senders and this switch must use the same
 * numbers. Every message is reported as handled.
 */
package app.ui.callbacks;

import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import app.settings.Channel;

import by.renvitro.iptv.ui.main.MainActivity;

import events.EventFlags;
import events.ListenerRegistry;

import java.util.Iterator;
import java.util.List;
import java.util.concurrent.TimeUnit;

import kotlin.jvm.internal.Intrinsics;

import logging.Logger;

import xyz.teleprovider.iptv.R;

public final class MessageHandler implements Handler.Callback {
    public final int kind;
    /**
     * Holds the MainActivity when kind is 0 and the ListenerRegistry when kind is 1. handleMessage
     * casts it according to kind.
     */
    public final Object target;

    @Override
    public final boolean handleMessage(Message msg) {

        switch (this.kind) {
            case 0: {
                MainActivity activity = (MainActivity) this.target;
                switch (msg.what) {
                    // play the channel with the typed id
                    case 1: {
                        boolean found = false;
                        // The search starts at group 1, so group 0 is never searched. The first
                        // channel whose id equals msg.obj is played from 0, and found ends both
                        // loops.
                        for (int i = 1; i < activity.groups.size(); ++i) {
                            List<Channel> channels = activity.groups.get(i).channels;
                            for (int index = 0; index < channels.size(); index++) {
                                Channel channel = channels.get(index);
                                if (Intrinsics.areEqual(channel.id, msg.obj)) {
                                    activity.playChannel(channel, 0L, true);
                                    found = true;
                                    break;
                                }
                            }

                            if (found) {
                                break;
                            }
                        }

                        // The number panel is closed and the typed digits are cleared whether or
                        // not a channel was found.
                        activity.binding.numberPanel.setVisibility(View.GONE);
                        activity.binding.channelNumberText.setText("");
                        // A channel that is not found gets a toast styled the same way as the
                        // block-reason toast in MainActivityDispatcher.
                        if (!found) {
                            @SuppressLint({"ShowToast"}) Toast toast = Toast.makeText(activity, "Канал не найден", Toast.LENGTH_SHORT);
                            View root = toast.getView();
                            if (root != null) {
                                root.setBackgroundResource(R.drawable.bg_panel);
                                TextView view = root.findViewById(android.R.id.message);
                                if (view != null) {
                                    int padding = activity.getResources().getDimensionPixelSize(R.dimen.padding);
                                    view.setPadding(padding, 0, padding, 0);
                                    view.setTextColor(Color.WHITE);
                                    view.setTypeface(null, Typeface.BOLD);
                                    view.setGravity(Gravity.CENTER);
                                    view.setShadowLayer(0.0F, 0.0F, 0.0F, Color.TRANSPARENT);
                                }
                            }

                            toast.show();
                        }
                        break;
                    }
                    // hide the bottom panel, show the name of a locked channel
                    case 2: {
                        activity.binding.bottomPanel.setVisibility(View.GONE);
                        Channel current = activity.currentChannel;
                        // Only for a protected current channel is its name shown in audioText, and
                        // only if the text is not already visible. Any running scroll animator is
                        // cancelled first, and MainActivityTask with kind 1 is posted 500 ms
                        // later.
                        if (current != null && current.isProtected) {
                            if (activity.binding.audioText.getVisibility() != View.VISIBLE) {
                                ObjectAnimator animator = activity.scrollAnimator;
                                if (animator != null) {
                                    animator.cancel();
                                }

                                activity.binding.audioText.setVisibility(View.VISIBLE);
                                TextView view = activity.binding.audioText;
                                Channel channel = activity.currentChannel;
                                view.setText(channel == null ? null : channel.name);
                                activity.binding.audioText.postDelayed(new MainActivityTask(activity, 1), 500L);
                            }
                        }
                        break;
                    }
                    // apply the seek offset
                    case 3: {
                        if (activity.isVod) {
                            if (activity.player.isSeekable()) {
                                long position = activity.player.getPosition();
                                // The target is the current position plus seekOffset seconds,
                                // floored at 0 and capped at the duration when it is known. For
                                // example, 5,000 ms with offset -10 gives 0, and 5,000 ms with
                                // offset +120 and a 60,000 ms duration gives 60,000. A player that
                                // cannot seek ignores the offset.
                                long startPosition = Math.max(0L, TimeUnit.SECONDS.toMillis(activity.seekOffset) + position);
                                if (activity.player.getDuration() > 0L) {
                                    startPosition = Math.min(activity.player.getDuration(), startPosition);
                                }

                                activity.player.seekTo(startPosition);
                            }
                        } else {
                            // Outside VOD, the channel is restarted at the playback position plus
                            // the offset.
                            MainActivity.playChannelWithDefaults(activity, activity.currentChannel, activity.getPlaybackPosition() + TimeUnit.SECONDS.toMillis(activity.seekOffset), false, 4);
                        }

                        // The offset is reset in both branches, so the next seek counts from zero.
                        activity.binding.seekText.setVisibility(View.GONE);
                        activity.seekOffset = 0;
                        break;
                    }
                    case 4:
                        activity.stopMovie();
                        break;
                    case 5: {
                        Logger.log("reload data");
                        activity.viewModel.load();
                        // Removing earlier copies keeps a single pending reload, so an early
                        // reload, such as the network-error retry, does not start a second hourly
                        // chain.
                        activity.handler.removeMessages(5);
                        activity.handler.sendEmptyMessageDelayed(5, TimeUnit.HOURS.toMillis(1L));
                        break;
                    }
                    case 6: {
                        activity.binding.volumePanel.setVisibility(View.GONE);
                        break;
                    }
                    case 7: {
                        activity.player.setPlaying(false);
                        // This handler sets seeking but never clears it.
                        activity.seeking = true;
                        break;
                    }
                    default:
                        break;
                }

                // Returning true tells Handler that the message is handled, so its own
                // handleMessage is not called.
                return true;
            }
            default: {
                ListenerRegistry registry = (ListenerRegistry) this.target;
                for (Iterator iterator = registry.holders.iterator(); iterator.hasNext(); ) {
                    ListenerRegistry.Holder holder = (ListenerRegistry.Holder) iterator.next();
                    ListenerRegistry.FinishedEvent event = registry.finishedEvent;
                    // Released holders and holders with no pending finish are skipped. The builder
                    // is replaced and the flag cleared before the event runs, so a finish
                    // requested during the callback starts from fresh flags.
                    if (!holder.released && holder.pendingFinish) {
                        EventFlags flags = holder.flagsBuilder.build();
                        holder.flagsBuilder = new EventFlags.Builder();
                        holder.pendingFinish = false;
                        event.invoke(holder.listener, flags);
                    }
                    // stop while another message 0 is pending
                    if (registry.handler.hasMessages(0)) {
                        break;
                    }
                }
                return true;
            }
        }
    }

    /**
     * The activity mode uses kind 0.
     */
    public MessageHandler(MainActivity activity) {
        super();
        this.kind = 0;
        this.target = activity;
    }

    /**
     * The registry mode uses kind 1.
     */
    public MessageHandler(ListenerRegistry registry) {
        super();
        this.kind = 1;
        this.target = registry;
    }
}
