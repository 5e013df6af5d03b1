/*
 * Receives Firebase Cloud Messaging callbacks. Each incoming message is logged, and the title of a
 * notification message is wrapped in a NotificationEvent and published on the shared Bus, so it
 * reaches the callbacks registered through Bus.listen. New registration tokens are only logged.
 */
package by.renvitro.iptv.services;

import by.renvitro.iptv.bus.Bus;

import com.google.firebase.messaging.FirebaseMessagingService;

import events.NotificationEvent;

import com.google.firebase.messaging.RemoteMessage;

import logging.Logger;

public final class FCMService extends FirebaseMessagingService {

    @Override
    public void onMessageReceived(RemoteMessage message) {
        Logger.log(message);
        if (message.getNotification() != null) {
            final var notification = message.getNotification();
            // Only notifications with a title reach the bus; any other message is just logged.
            if (notification.getTitle() != null) {
                Bus.INSTANCE.publish(new NotificationEvent(notification.getTitle()));
            }
        }
    }

    @Override
    public void onNewToken(final String token) {
        Logger.log("token=" + token);
    }
}
