package events;

/** Every update of the list is done. */
public final class UpdateCompleteEvent implements Event {
    public static final UpdateCompleteEvent INSTANCE = new UpdateCompleteEvent();

    private UpdateCompleteEvent() {
    }
}
