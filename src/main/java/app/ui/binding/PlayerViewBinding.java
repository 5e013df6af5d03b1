/*
 * Abstract base that stores the player view passed to its constructor; mItem holds the ad model
 * that the subclass's setItem writes and its binding pass reads.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.google.android.exoplayer2.ui.PlayerView;

import app.ads.AdViewModel;

public abstract class PlayerViewBinding extends ViewDataBinding {
    public static final int defaultId;
    public final PlayerView playerView;
    public AdViewModel mItem;

    static {
        defaultId = 0;
    }

    public PlayerViewBinding(Object _bindingComponent, View _root, int _localFieldCount, PlayerView playerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.playerView = playerView;
    }

    public abstract void setItem(AdViewModel item);
}
