package events;

/** A push message's title, to be shown to the user. */
public final class NotificationEvent implements Event {
    public final String title;

    public NotificationEvent(String title) {
        this.title = title;
    }
}
