package events;

/** Opens the login screen after the updates. */
public final class OpenDetailEvent implements Event {
    public static final OpenDetailEvent INSTANCE = new OpenDetailEvent();

    private OpenDetailEvent() {
    }
}
