/*
 * Handles PackageInstaller status broadcasts. Success and most failure statuses are only logged,
 * with the status message. A missing status falls back to -1, which is also the value of
 * STATUS_PENDING_USER_ACTION; in that case the installer's own confirmation intent is started.
 */
package by.renvitro.iptv.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInstaller;

import logging.Logger;

public final class InstallReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        var status = intent.getIntExtra(PackageInstaller.EXTRA_STATUS, -1);
        if (status != PackageInstaller.STATUS_SUCCESS) {
            if (status == -1) {
                // the installer asks for user confirmation
                final Intent confirmIntent = intent.getParcelableExtra(Intent.EXTRA_INTENT);
                // NEW_TASK is added because a receiver's context is not an activity; a missing
                // confirmation intent reaches startActivity as null.
                context.startActivity(confirmIntent == null ? null : confirmIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            } else {
                Logger.log("AppInstaller", "received " + status + " and " + intent.getStringExtra(PackageInstaller.EXTRA_STATUS_MESSAGE));
            }
        } else {
            Logger.log("AppInstaller", "success");
        }
    }
}
