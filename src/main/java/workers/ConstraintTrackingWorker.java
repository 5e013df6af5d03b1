package workers;

import concurrent.Completer;

/** WorkManager's constraint-tracking worker as the copied ConstraintTrackingRunnable sees it: n is its lock, o says the constraints are unmet, p is its result, h asks for a retry. */
public abstract class ConstraintTrackingWorker {
    public final Object n = new Object();
    public volatile boolean o;
    public final Result p = new Result();

    public abstract void h();

    /** The worker's result: l hands it the delegated worker's. */
    public static class Result {
        public Completer value;

        public void l(Completer completer) {
            value = completer;
        }
    }
}
