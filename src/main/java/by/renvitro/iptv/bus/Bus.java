/*
 * Routes events between parts of one process. listen adds a filter class and callback to one
 * static list that every caller shares, and removes that entry when the given owner reaches
 * ON_DESTROY. publish passes an event to each callback whose filter class the event is an instance
 * of, in the order the callbacks were registered.
 */
package by.renvitro.iptv.bus;

import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.OnLifecycleEvent;

import events.Event;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import kotlin.reflect.KClass;


import logging.Logger;

public final class Bus {

    public static final Bus INSTANCE = new Bus();

    public static final List<Bus.Subscription<? extends Event>> subscriptions = new ArrayList<>();

    public <T extends Event> void listen(final LifecycleOwner activity, final KClass<T> filter, final Function1<? super T, Unit> callback) {
        final var subscription = new Bus.Subscription<>(filter, callback);
        subscriptions.add(subscription);
        // drop the subscription once the activity is destroyed
        activity.getLifecycle().addObserver(new LifecycleObserver() {
            @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
            public void destroyListener() {
                subscriptions.remove(subscription);
                Logger.log("remove subscription");
            }
        });
    }

    public <T extends Event> void publish(final T event) {
        // Matches are collected into a new list before any callback runs, so a callback that
        // subscribes or unsubscribes does not change this loop.
        for (final var subscription : subscriptions.stream().filter(s -> ((Subscription<T>)s).filter.isInstance(event)).toList()) {
            ((Subscription<T>) subscription).callback.invoke(event);
        }
    }

    public static final class Subscription<T extends Event> {
        public final KClass<T> filter;
        public final Function1<T, Unit> callback;

        public Subscription(final KClass<T> filter, final Function1<? super T, Unit> callback) {
            this.filter = filter;
            // The raw cast lets the callback be stored as taking exactly T; publish only calls it
            // with events that its filter accepts.
            this.callback = (Function1<T, Unit>) (Function1) callback;
        }
    }
}
