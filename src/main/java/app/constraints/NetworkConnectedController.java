package app.constraints;

import android.content.Context;
import android.os.Build;

import androidx.work.impl.utils.taskexecutor.TaskExecutor;
import androidx.work.impl.model.WorkSpec;
import trackers.TrackerManager;
import androidx.work.impl.constraints.NetworkState;

import androidx.work.NetworkType;

public class NetworkConnectedController extends ConstraintController<NetworkState> {
    public NetworkConnectedController(Context context, TaskExecutor taskExecutor) {
        super(TrackerManager.getInstance(context, taskExecutor).networkStateTracker);
    }

    @Override
    public boolean hasConstraint(WorkSpec workSpec) {
        return workSpec.constraints.getRequiredNetworkType() == NetworkType.CONNECTED;
    }

    @Override
    public boolean isConstrainedState(NetworkState networkState) {
        return (Build.VERSION.SDK_INT < 26 ? !networkState.isConnected() : !networkState.isConnected() || !networkState.isValidated());
    }
}
