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
        // The check of worker.o and the branch it picks run under the lock on worker.n, as one
        // step against other holders of that lock.
        synchronized (this.worker.n) {
            if (this.worker.o) {
                this.worker.h();
            } else {
                this.worker.p.l(completer);
            }
        }
    }
}
