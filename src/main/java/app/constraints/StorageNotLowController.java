package app.constraints;

import android.content.Context;

import executor.TaskExecutor;
import model.WorkSpec;
import trackers.StorageNotLowTracker;
import trackers.TrackerManager;

public class StorageNotLowController extends ConstraintController<Boolean> {
    public StorageNotLowController(Context context, TaskExecutor taskExecutor) {
        super(((StorageNotLowTracker) TrackerManager.getInstance(context, taskExecutor).storageNotLowTracker));
    }

    @Override
    public boolean hasConstraint(WorkSpec workSpec) {
        return workSpec.constraints.requiresStorageNotLow;
    }

    @Override
    public boolean isConstrainedState(Boolean obj) {
        return !((Boolean) obj).booleanValue();
    }
}
