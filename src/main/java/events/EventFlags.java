package events;

import java.util.BitSet;

/** The set of event kinds that happened since a listener's last flush (see ListenerRegistry). */
public final class EventFlags {
    private final BitSet flags;

    private EventFlags(BitSet flags) {
        this.flags = flags;
    }

    public boolean contains(int flag) {
        return flags.get(flag);
    }

    /** Gathers flags until build. */
    public static final class Builder {
        private final BitSet flags = new BitSet();

        public Builder add(int flag) {
            flags.set(flag);
            return this;
        }

        public EventFlags build() {
            return new EventFlags((BitSet) flags.clone());
        }
    }
}
