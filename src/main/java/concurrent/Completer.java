package concurrent;

/** The result that a delegated worker completes, as the copied ConstraintTrackingRunnable names it. */
public class Completer {
}
