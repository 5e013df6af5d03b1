/*
 * Turns battery-changed broadcasts into a not-low flag.
 */
package trackers;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;

/** Whether the battery is above 15%. */
public class BatteryNotLowTracker extends BroadcastTracker<Boolean> {
    public BatteryNotLowTracker(Context context) {
        super(context, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
    }

    @Override
    protected Boolean stateOf(Intent intent) {
        if (intent == null) {
            return null;
        }
        int scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, -1);
        // Level over scale, as a float, must exceed 0.15: level 15 of scale 100 is not above, 16
        // is; a missing or zero scale counts as not low.
        return scale <= 0 || intent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1) / (float) scale > 0.15f;
    }
}
