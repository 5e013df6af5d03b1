/*
 * Creates the four trackers together once per process and hands the same set to every caller of
 * getInstance.
 */
package trackers;

import android.content.Context;

import androidx.work.impl.utils.taskexecutor.TaskExecutor;

/** One tracker of each kind for the app. */
public class TrackerManager {
    private static TrackerManager instance;
    public final BatteryChargingTracker batteryChargingTracker;
    public final BatteryNotLowTracker batteryNotLowTracker;
    public final NetworkStateTracker networkStateTracker;
    public final StorageNotLowTracker storageNotLowTracker;

    private TrackerManager(Context context) {
        batteryChargingTracker = new BatteryChargingTracker(context);
        batteryNotLowTracker = new BatteryNotLowTracker(context);
        networkStateTracker = new NetworkStateTracker(context);
        storageNotLowTracker = new StorageNotLowTracker(context);
    }

    /**
     * Synchronized so that racing first calls cannot build two sets; the context is used only on
     * the first call, and the task executor is not used.
     */
    public static synchronized TrackerManager getInstance(Context context, TaskExecutor taskExecutor) {
        if (instance == null) {
            instance = new TrackerManager(context);
        }
        return instance;
    }
}
