package events;

/** The event kinds gathered for one listener between flushes (see ListenerRegistry). */
public final class EventFlags {
    private EventFlags() {
    }

    /** Gathers a listener's flags until build. */
    public static final class Builder {
        public EventFlags build() {
            return new EventFlags();
        }
    }
}
