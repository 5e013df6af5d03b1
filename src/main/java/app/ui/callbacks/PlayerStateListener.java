package app.ui.callbacks;

import by.renvitro.iptv.ui.main.MainActivity;

import common.InputDialog;

import kotlin.jvm.internal.Intrinsics;

import app.settings.Channel;

/**
 * Called with the parental code entered for a channel. It plays the channel, position and autoplay
 * choice captured at construction, using that code.
 */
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
        MainActivity this$0 = activity;
        Channel info = this.info;
        long position = this.position;
        boolean autoPlay = this.autoPlay;
        MainActivity.Companion unused = MainActivity.Companion;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        // The previous channel is recorded only when switching to a different id, so entering the
        // same channel again keeps the earlier previous one.
        if (!Intrinsics.areEqual(this$0.currentChannel == null ? null : this$0.currentChannel.id, info.id)) {
            this$0.previousChannel = this$0.currentChannel;
            // Captured before channelStartTime is overwritten below. The position is 0 when the
            // start time is not positive.
            this$0.previousPosition = this$0.channelStartTime > 0 ? this$0.getPlaybackPosition() : 0;
        }
        this$0.currentChannel = info;
        this$0.channelStartTime = position;
        PlayerViewModel playerViewModel = (this$0.viewModel == null ? null : this$0.viewModel);
        if (playerViewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            throw null;
        }
        // Throws above if viewModel is unset. parentCode is stored on the activity only after
        // loadUrl.
        playerViewModel.loadUrl(info, position, parentCode);
        this$0.parentCode = parentCode;
        if (autoPlay) {
            this$0.startPlayback();
        }
    }
}
