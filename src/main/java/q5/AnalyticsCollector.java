package q5;

import android.util.SparseArray;

import com.google.android.exoplayer2.analytics.AnalyticsListener;

/** Stands for ExoPlayer's analytics collector, whose event times (private in this version) the copied CallbackAdapter hands on with each event. */
public final class AnalyticsCollector {
    public final SparseArray<AnalyticsListener.EventTime> eventTimes = new SparseArray<>();
}
