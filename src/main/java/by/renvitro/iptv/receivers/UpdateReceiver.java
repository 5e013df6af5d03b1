/*
 * Logs each broadcast it receives and starts StartActivity in a new task, which a receiver needs
 * because its context is not an activity.
 */
package by.renvitro.iptv.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import by.renvitro.iptv.ui.StartActivity;

import logging.Logger;

public final class UpdateReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        Logger.log("UpdateReceiver", intent);
        final var startMainIntent = new Intent(context, StartActivity.class);
        startMainIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(startMainIntent);
    }
}
