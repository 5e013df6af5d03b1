package workers;

import concurrent.Completer;

/** WorkManager's constraint-tracking worker as the copied ConstraintTrackingRunnable sees it (these members are not public in WorkManager): its lock, whether the constraints are unmet, its future result, and the retry. */
public abstract class ConstraintTrackingWorker {
    public final Object lock = new Object();
    public volatile boolean areConstraintsUnmet;
    public final Result future = new Result();

    public abstract void setFutureToRetry();

    /** The worker's result: setFuture hands it the delegated worker's. */
    public static class Result {
        public Completer value;

        public void setFuture(Completer completer) {
            value = completer;
        }
    }
}
