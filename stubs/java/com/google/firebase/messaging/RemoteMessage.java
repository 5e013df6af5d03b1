/*
 * Stand-in for Firebase Cloud Messaging's message (not served). The data bundle carries the
 * notification as FCM sends it, under gcm.notification.title.
 */
package com.google.firebase.messaging;

import android.os.Bundle;

public class RemoteMessage {
    private final Bundle bundle;
    private Notification notification;

    public RemoteMessage(Bundle bundle) {
        this.bundle = bundle;
    }

    public Notification getNotification() {
        if (notification == null && bundle.containsKey("gcm.notification.title")) {
            notification = new Notification(bundle.getString("gcm.notification.title"));
        }
        return notification;
    }

    @Override
    public String toString() {
        return "RemoteMessage" + bundle;
    }

    public static class Notification {
        private final String title;

        Notification(String title) {
            this.title = title;
        }

        public String getTitle() {
            return title;
        }
    }
}
