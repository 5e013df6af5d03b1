/*
 * Keeps one device state for constraint listeners: subclasses give the first state and start or
 * stop tracking, and setState stores each new state and tells every listener, all under one shared
 * lock.
 */
package trackers;

import android.content.Context;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.Set;

import androidx.work.Logger;
import androidx.work.impl.constraints.ConstraintListener;

/** Tracks one device state for the copied WorkManager constraint controllers (app/constraints) name: the listeners hear each change. */
public abstract class ConstraintTracker<T> {
    public static final String TAG = Logger.tagWithPrefix("ConstraintTracker");
    public final Object lock = new Object();
    public final Set<ConstraintListener<T>> listeners = new LinkedHashSet<>();
    public T currentState;
    protected final Context context;

    protected ConstraintTracker(Context context) {
        this.context = context.getApplicationContext();
    }

    public abstract T getInitialState();

    public abstract void startTracking();

    public abstract void stopTracking();

    public void removeListener(ConstraintListener<T> listener) {
        synchronized (lock) {
            // Tracking stops only when this removal leaves the set empty; removing a listener that
            // is not there does nothing.
            if (listeners.remove(listener) && listeners.isEmpty()) {
                stopTracking();
            }
        }
    }

    public void setState(T state) {
        synchronized (lock) {
            currentState = state;
            // Iterates over a copy, so a listener that adds or removes listeners from its callback
            // does not break the loop.
            for (ConstraintListener<T> listener : new ArrayList<>(listeners)) {
                listener.onConstraintChanged(state);
            }
        }
    }
}
