/*
 * Builds a NetworkState from the connectivity service whenever the connectivity broadcast arrives;
 * the intent is not read, so the sticky read and each later broadcast both query the current
 * active network.
 */
package trackers;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;

import androidx.work.impl.constraints.NetworkState;

/** The active network: connected, validated, metered, not roaming. */
public class NetworkStateTracker extends BroadcastTracker<NetworkState> {
    public NetworkStateTracker(Context context) {
        super(context, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    @Override
    protected NetworkState stateOf(Intent intent) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        boolean connected = info != null && info.isConnected();
        NetworkCapabilities capabilities = manager.getNetworkCapabilities(manager.getActiveNetwork());
        boolean validated = capabilities != null && capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
        // The last flag is true only when there is network info and it is not roaming, so it is
        // false with no active network, while the metered flag comes from the service alone.
        return new NetworkState(connected, validated, manager.isActiveNetworkMetered(), info != null && !info.isRoaming());
    }
}
