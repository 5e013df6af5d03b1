package app.ui.callbacks;

import android.media.AudioManager;

import logging.Logger;

/**
 * Only logs focus changes; playback is not paused or ducked here.
 */
public final class AudioFocusListener implements AudioManager.OnAudioFocusChangeListener {

    /**
     * Callback used to notify a change in audio focus.
     *
     * @param focusChange The type of audio focus gain that happened. Possible values are   {@link AudioManager#AUDIOFOCUS_GAIN}, {@link AudioManager#AUDIOFOCUS_GAIN_TRANSIENT}, {@link AudioManager#AUDIOFOCUS_LOSS_TRANSIENT}, {@link AudioManager#AUDIOFOCUS_LOSS}  and {@link     AudioManager#AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK}.
     */
    @Override
    public final void onAudioFocusChange(int focusChange) {
        Logger.log(focusChange);
    }

    /**
     * Holds no state, so a single shared instance is enough.
     */
    public static final AudioFocusListener INSTANCE = new AudioFocusListener();
}
