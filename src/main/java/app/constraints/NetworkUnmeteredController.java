package app.constraints;

import android.content.Context;

import executor.TaskExecutor;
import model.WorkSpec;
import trackers.TrackerManager;
import workconstraints.NetworkState;

import androidx.work.NetworkType;

public class NetworkUnmeteredController extends ConstraintController<NetworkState> {
    public NetworkUnmeteredController(Context context, TaskExecutor taskExecutor) {
        super(TrackerManager.getInstance(context, taskExecutor).networkStateTracker);
    }

    @Override
    public boolean hasConstraint(WorkSpec workSpec) {
        return workSpec.constraints.requiredNetworkType == NetworkType.UNMETERED;
    }

    @Override
    public boolean isConstrainedState(NetworkState networkState) {
        return !networkState.isConnected || networkState.isMetered;
    }
}
