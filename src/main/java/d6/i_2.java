package d6;

/** Stands for ExoPlayer's MP4 extractor: its flags. */
public final class i_2 implements w5.i_2 {
    public final int flags;

    public i_2(int flags) {
        this.flags = flags;
    }
}
