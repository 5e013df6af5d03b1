package by.renvitro.iptv.bus;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.OnLifecycleEvent;

import events.Event;

import java.util.ArrayList;
import java.util.List;

import jb.l_2;

import pb.b_2;

import v0.g_2;
import v0.h_2;

import ya.k_2;

public final class Bus {

    public static final Bus instance = new Bus();

    public static final List<Bus.Subscription<? extends Event>> subscriptions = new ArrayList<>();

    public <T extends Event> void listen(final h_2 activity, final b_2<T> filter, final l_2<? super T, k_2> callback) {
        final var subscription = new Bus.Subscription<>(filter, callback);
        // The subscription is added before the destroy hook is registered. The hook removes this
        // exact instance, because Subscription does not override equals.
        subscriptions.add(subscription);
        // drop the subscription once the activity is destroyed
        ((ComponentActivity)activity).k_3.a(new g_2() {
            @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
            public void destroyListener() {
                subscriptions.remove(subscription);
                k.b_2.g("remove subscription");
            }
        });
    }

    public <T extends Event> void publish(final T event) {
        // Matches are collected into a list before any callback runs, so a callback that listens
        // or unsubscribes does not change the list being walked.
        for (final var subscription : subscriptions.stream().filter(s -> ((Subscription<T>)s).filter.a(event)).toList()) {
            ((Subscription<T>) subscription).callback.a(event);
        }
    }

    public static final class Subscription<T extends Event> {
        public final b_2<T> filter;
        public final l_2<T, k_2> callback;

        public Subscription(final b_2<T> filter, final l_2<? super T, k_2> callback) {
            this.filter = filter;
            // The double cast stores a callback typed ? super T as one typed T; every T it
            // receives is still an acceptable argument.
            this.callback = (l_2<T, k_2>) (l_2) callback;
        }
    }
}
