/*
 * Shared instances that act as a player event, a database-statement Function and an
 * iteration-finished event. The constructor argument is not kept, so the three instances behave
 * the same way.
 */
package app.runtime;

import androidx.arch.core.util.Function;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.ExoTimeoutException;
import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.util.FlagSet;
import com.google.android.exoplayer2.util.ListenerSet;

import p5.EventListener;

public final class ConnectionErrorHandler implements Function, ListenerSet.Event, ListenerSet.IterationFinishedEvent {

    public static final ConnectionErrorHandler instanceZero = new ConnectionErrorHandler(0);
    public static final ConnectionErrorHandler instanceOne = new ConnectionErrorHandler(1);
    public static final ConnectionErrorHandler instanceTwo = new ConnectionErrorHandler(2);

    public ConnectionErrorHandler(int kind) {}

    /**
     * Every call builds a new timeout error for a release operation.
     */
    @Override
    public void invoke(Object obj) {
        ((EventListener) obj).onPlayerError(ExoPlaybackException.createForUnexpected(new ExoTimeoutException(ExoTimeoutException.TIMEOUT_OPERATION_RELEASE), PlaybackException.ERROR_CODE_TIMEOUT));
    }

    @Override
    public Object apply(Object obj) {
        // Returns whatever j0() yields for the statement passed in.
        return ((e1.SupportSQLiteStatement) obj).j0();
    }

    @Override
    public void invoke(Object obj, FlagSet flags) {
        AnalyticsListener listener = (AnalyticsListener) obj;
    }
}
