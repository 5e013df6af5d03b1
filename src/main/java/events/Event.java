package events;

/** Marker for everything that goes through the Bus. */
public interface Event {
}
