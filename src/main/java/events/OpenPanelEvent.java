package events;

/** Opens the ad panel. */
public final class OpenPanelEvent implements Event {
    public static final OpenPanelEvent INSTANCE = new OpenPanelEvent();

    private OpenPanelEvent() {
    }
}
