package events;

/** Opens the player screen. */
public final class OpenMainEvent implements Event {
    public static final OpenMainEvent INSTANCE = new OpenMainEvent();

    private OpenMainEvent() {
    }
}
