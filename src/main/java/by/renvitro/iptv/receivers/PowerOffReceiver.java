/*
 * Logs each broadcast it receives and sets a static flag; StartActivity reads that flag in
 * onCreate and skips all its setup once it is set.
 */
package by.renvitro.iptv.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import logging.Logger;

public final class PowerOffReceiver extends BroadcastReceiver {

    /**
     * set once a power-off broadcast has been received
     */
    public static boolean powerOffRequested = false;

    @Override
    public void onReceive(Context context, Intent intent) {
        Logger.log("PowerOffReceiver", intent);
        powerOffRequested = true;
    }
}
