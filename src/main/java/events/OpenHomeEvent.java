package events;

/** Opens the login screen. */
public final class OpenHomeEvent implements Event {
    public static final OpenHomeEvent INSTANCE = new OpenHomeEvent();

    private OpenHomeEvent() {
    }
}
