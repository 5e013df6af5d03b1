/*
 * Reads the plugged state from the sticky and later battery-changed broadcasts.
 */
package trackers;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;

/** Whether the device is plugged in. */
public class BatteryChargingTracker extends BroadcastTracker<Boolean> {
    public BatteryChargingTracker(Context context) {
        super(context, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
    }

    @Override
    protected Boolean stateOf(Intent intent) {
        // A null intent or a missing plugged extra, which defaults to 0, reads as not plugged; any
        // nonzero value reads as plugged.
        return intent != null && intent.getIntExtra(BatteryManager.EXTRA_PLUGGED, 0) != 0;
    }
}
