package c6;

/** Stands for ExoPlayer's MP3 extractor: its flags and fixed duration. */
public final class d_2 implements w5.i_2 {
    public final int flags;
    public final long fixedDuration;

    public d_2(int flags, long fixedDuration) {
        this.flags = flags;
        this.fixedDuration = fixedDuration;
    }
}
