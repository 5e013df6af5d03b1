package d6;

import java.util.List;

/** Stands for ExoPlayer's fragmented MP4 extractor: its flags and formats. */
public final class f_2 implements w5.i_2 {
    public final int flags;
    public final List<?> formats;

    public f_2(int flags, Object timestampAdjuster, Object track, List<?> formats) {
        this.flags = flags;
        this.formats = formats;
    }
}
