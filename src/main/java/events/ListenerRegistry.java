package events;

import android.os.Handler;
import android.os.Looper;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import app.ui.callbacks.MessageHandler;

/**
 * Listeners whose events are flushed together: message 0 on the handler (MessageHandler's second
 * form) hands each holder that has pending flags the flags gathered since its last flush.
 */
public final class ListenerRegistry<T> {
    public final List<Holder<T>> holders = new CopyOnWriteArrayList<>();
    public final FinishedEvent<T> finishedEvent;
    public final Handler handler;

    public ListenerRegistry(Looper looper, FinishedEvent<T> finishedEvent) {
        this.finishedEvent = finishedEvent;
        this.handler = new Handler(looper, new MessageHandler(this));
    }

    /** What a flush does with one listener and its flags. */
    public interface FinishedEvent<T> {
        void invoke(T listener, EventFlags flags);
    }

    /** One listener and the flags gathered for it. */
    public static final class Holder<T> {
        public final T listener;
        public boolean released;
        public boolean pendingFinish;
        public EventFlags.Builder flagsBuilder = new EventFlags.Builder();

        public Holder(T listener) {
            this.listener = listener;
        }
    }
}
