/*
 * Reports storage as not low unless the latest storage broadcast was the low one.
 */
package trackers;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

/** Whether the device storage is not low. */
public class StorageNotLowTracker extends BroadcastTracker<Boolean> {
    public StorageNotLowTracker(Context context) {
        super(context, storageFilter());
    }

    private static IntentFilter storageFilter() {
        IntentFilter filter = new IntentFilter(Intent.ACTION_DEVICE_STORAGE_OK);
        filter.addAction(Intent.ACTION_DEVICE_STORAGE_LOW);
        return filter;
    }

    @Override
    protected Boolean stateOf(Intent intent) {
        // A null intent, with no sticky broadcast yet, counts as not low; only the low action
        // gives false, so the OK action gives true.
        return intent == null || !Intent.ACTION_DEVICE_STORAGE_LOW.equals(intent.getAction());
    }
}
