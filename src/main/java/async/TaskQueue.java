package async;

/** Stands for a task queue of the copied DispatchRunnable: the last task of a batch runs once the count reaches zero. */
public class TaskQueue {
    public final Object lock = new Object();
    public boolean shutDown;
    public long pendingCount;
    public IllegalStateException error;

    public void setError(IllegalStateException error) {
        this.error = error;
    }

    public void clearPending() {
        pendingCount = 0;
    }
}
