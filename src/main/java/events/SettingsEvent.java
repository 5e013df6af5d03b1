package events;

/** Opens the device settings. */
public final class SettingsEvent implements Event {
    public static final SettingsEvent INSTANCE = new SettingsEvent();

    private SettingsEvent() {
    }
}
