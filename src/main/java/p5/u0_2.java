package p5;

/** Stands for an ExoPlayer or SQLite internal that the copied files in app/runtime name. Playback info: h holds the track groups. */
public final class u0_2 {
    public Object h;
}
