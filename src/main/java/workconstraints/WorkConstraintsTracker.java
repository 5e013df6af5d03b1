package workconstraints;

import app.constraints.ConstraintController;

import java.util.List;

import androidx.work.Logger;
import androidx.work.impl.constraints.WorkConstraintsCallback;

/** Holds the controllers of a set of work requests; a request is clear when no controller holds it back. */
public class WorkConstraintsTracker implements ConstraintController.Callback {
    public static final String TAG = Logger.tagWithPrefix("WorkConstraintsTracker");
    public final Object lock = new Object();
    public final WorkConstraintsCallback callback;
    public final List<ConstraintController<?>> controllers;

    public WorkConstraintsTracker(WorkConstraintsCallback callback, List<ConstraintController<?>> controllers) {
        this.callback = callback;
        this.controllers = controllers;
        for (ConstraintController<?> controller : controllers) {
            controller.callback = this;
        }
    }

    /** True when every controller that tracks the request has its constraint met. */
    public boolean isConstrained(String workSpecId) {
        for (ConstraintController<?> controller : controllers) {
            if (controller.matchingIds.contains(workSpecId) && isHeldBack(controller)) {
                return false;
            }
        }
        return true;
    }

    private static <T> boolean isHeldBack(ConstraintController<T> controller) {
        return controller.value != null && controller.isConstrainedState(controller.value);
    }
}
