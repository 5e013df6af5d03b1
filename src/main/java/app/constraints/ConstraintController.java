package app.constraints;

import java.util.ArrayList;
import java.util.List;

import androidx.work.impl.model.WorkSpec;
import trackers.ConstraintTracker;
import androidx.work.Logger;
import androidx.work.impl.constraints.ConstraintListener;
import androidx.work.impl.constraints.WorkConstraintsCallback;
import workconstraints.WorkConstraintsTracker;

public abstract class ConstraintController<T> implements ConstraintListener<T> {
    public Callback callback;
    public final List<String> matchingIds = new ArrayList<>();
    public T value;
    public ConstraintTracker<T> tracker;

    public interface Callback {
    }

    public abstract boolean hasConstraint(WorkSpec workSpec);

    public abstract boolean isConstrainedState(T t);

    @Override
    public void onConstraintChanged(T t) {
        this.value = t;
        notifyListener(this.callback, this.value);
    }

    public ConstraintController(ConstraintTracker<T> constraintTracker) {
        this.tracker = constraintTracker;
    }

    public void replace(Iterable<WorkSpec> iterable) {
        this.matchingIds.clear();
        for (WorkSpec workSpec : iterable) {
            if (hasConstraint(workSpec)) {
                this.matchingIds.add(workSpec.id);
            }
        }
        if (this.matchingIds.isEmpty()) {
            this.tracker.removeListener(this);
        } else {
            ConstraintTracker<T> constraintTracker = this.tracker;
            synchronized (constraintTracker.lock) {
                if (constraintTracker.listeners.add(this)) {
                    // The first listener reads the initial state and starts tracking.
                    if (constraintTracker.listeners.size() == 1) {
                        constraintTracker.currentState = constraintTracker.getInitialState();
                        Logger.get().debug(ConstraintTracker.TAG,
                                String.format("%s: initial state = %s", constraintTracker.getClass().getSimpleName(), constraintTracker.currentState));
                        constraintTracker.startTracking();
                    }
                    onConstraintChanged(constraintTracker.currentState);
                }
            }
        }
        notifyListener(this.callback, this.value);
    }

    public final void notifyListener(Callback callback, T state) {
        if (!this.matchingIds.isEmpty() && callback != null) {
            List<String> ids;
            WorkConstraintsCallback workCallback;
            if (state != null && !isConstrainedState(state)) {
                ids = this.matchingIds;
                WorkConstraintsTracker constraintsTracker = (WorkConstraintsTracker) callback;
                synchronized (constraintsTracker.lock) {
                    ArrayList<String> metIds = new ArrayList<>();
                    for (String id : ids) {
                        if (constraintsTracker.isConstrained(id)) {
                            Logger.get().debug(WorkConstraintsTracker.TAG, String.format("Constraints met for %s", id));
                            metIds.add(id);
                        }
                    }
                    workCallback = constraintsTracker.callback;
                    if (workCallback != null) {
                        workCallback.onAllConstraintsMet(metIds);
                    }
                }
                return;
            }
            ids = this.matchingIds;
            WorkConstraintsTracker constraintsTracker = (WorkConstraintsTracker) callback;
            synchronized (constraintsTracker.lock) {
                workCallback = constraintsTracker.callback;
                if (workCallback != null) {
                    workCallback.onAllConstraintsNotMet(ids);
                }
            }
        }
    }
}
