package trackers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

/** A tracker whose state comes from a broadcast: the sticky one first, then each new one. */
public abstract class BroadcastTracker<T> extends ConstraintTracker<T> {
    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            setState(stateOf(intent));
        }
    };

    private final IntentFilter filter;

    protected BroadcastTracker(Context context, IntentFilter filter) {
        super(context);
        this.filter = filter;
    }

    /** The state a broadcast tells; null when there was none yet. */
    protected abstract T stateOf(Intent intent);

    @Override
    public T getInitialState() {
        return stateOf(context.registerReceiver(null, filter));
    }

    @Override
    public void startTracking() {
        context.registerReceiver(receiver, filter);
    }

    @Override
    public void stopTracking() {
        context.unregisterReceiver(receiver);
    }
}
