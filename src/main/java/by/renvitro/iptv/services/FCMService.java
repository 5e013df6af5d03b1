package by.renvitro.iptv.services;

import by.renvitro.iptv.bus.Bus;

import com.google.firebase.messaging.FirebaseMessagingService;

import events.NotificationEvent;

import fa.l_2;

import h.u_2;

import k.b_2;

public final class FCMService extends FirebaseMessagingService {

    @Override
    public void d(l_2 message) {
        b_2.g(message);
        // When no notification is attached, one is built from message.i if u_2.O accepts it.
        if (message.j == null && u_2.O(message.i)) {
            message.j = new l_2.b_2(new u_2(message.i), null);
        }
        if (message.j != null) {
            final var notification = message.j;
            // Only notifications whose a field is non-null reach the bus; any other message is
            // just logged.
            if (notification.a != null) {
                Bus.instance.publish(new NotificationEvent(notification.a));
            }
        }
    }

    @Override
    public void e(final String token) {
        b_2.g("token=" + token);
    }
}
