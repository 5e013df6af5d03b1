package p5;

/** Stands for ExoPlayer's playback info, package-private in this version, as the copied CallbackAdapter reads it: trackGroups. */
public final class PlaybackInfo {
    public Object trackGroups;
}
