package source;

import com.google.android.exoplayer2.extractor.SeekMap;

/** Stands for an ExoPlayer internal that the copied DispatchRunnable names; only the members it uses. */
public abstract class ExtractorPeriod {
    public SeekMap seekMap;
    public Object metadata;
    public long duration;
    public long length;
    public boolean durationUnknown;
    public int dataType;
    public Object listener;
    public boolean prepared;

    public abstract void maybePrepare();
}
