package app.work.constraints;

import workers.ConstraintTrackingWorker;

import concurrent.Completer;

public class ConstraintTrackingRunnable implements Runnable {
    public final Completer completer;
    public final ConstraintTrackingWorker worker;

    public ConstraintTrackingRunnable(ConstraintTrackingWorker worker, Completer completer) {
        this.worker = worker;
        this.completer = completer;
    }

    @Override // java.lang.Runnable
    public void run() {
        // The check of worker.areConstraintsUnmet and the branch it picks run under worker.lock, as one
        // step against other holders of that lock.
        synchronized (this.worker.lock) {
            if (this.worker.areConstraintsUnmet) {
                this.worker.setFutureToRetry();
            } else {
                this.worker.future.setFuture(completer);
            }
        }
    }
}
