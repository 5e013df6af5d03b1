/*
 * Handles submission of an input dialog's code. It makes info the activity's current channel
 * starting at position, and asks the view model to load it with the submitted code. It starts
 * playback if autoPlay is set. When the channel differs from the current one, the current channel
 * and its playback position are saved as the previous ones first.
 */
package app.ui.callbacks;

import by.renvitro.iptv.ui.main.MainActivity;

import common.InputDialog;

import kotlin.jvm.internal.Intrinsics;

import app.settings.Channel;

public final class PlayerStateListener implements InputDialog.InputListener {
    public final MainActivity activity;
    public final Channel info;
    public final long position;
    public final boolean autoPlay;

    public PlayerStateListener(MainActivity activity, Channel info, long position, boolean autoPlay) {
        this.activity = activity;
        this.info = info;
        this.position = position;
        this.autoPlay = autoPlay;
    }

    @Override
    public final void onSubmit(String parentCode) {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        // Channels are compared by id, and a null current channel counts as id null.
        // previousPosition is 0 unless channelStartTime is positive.
        if (!Intrinsics.areEqual(activity.currentChannel == null ? null : activity.currentChannel.id, info.id)) {
            activity.previousChannel = activity.currentChannel;
            activity.previousPosition = activity.channelStartTime > 0 ? activity.getPlaybackPosition() : 0;
        }
        activity.currentChannel = info;
        activity.channelStartTime = position;
        PlayerViewModel playerViewModel = activity.viewModel;
        if (playerViewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            throw null;
        }
        playerViewModel.loadUrl(info, position, parentCode);
        activity.parentCode = parentCode;
        if (autoPlay) {
            activity.startPlayback();
        }
    }
}
