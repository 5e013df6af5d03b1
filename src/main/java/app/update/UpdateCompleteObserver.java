package app.update;

import by.renvitro.iptv.bus.Bus;

import events.UpdateCompleteEvent;

import androidx.lifecycle.Observer;

import kotlin.jvm.internal.Intrinsics;

public final class UpdateCompleteObserver implements Observer {
    public static final UpdateCompleteObserver INSTANCE = new UpdateCompleteObserver();

    @Override
    public final void onChanged(Object obj) {
        Boolean bool = (Boolean) obj;
        Intrinsics.checkNotNullExpressionValue(bool, "it");
        if (bool.booleanValue()) {
            Bus.INSTANCE.publish(UpdateCompleteEvent.INSTANCE);
        }
    }
}
