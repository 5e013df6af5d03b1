/*
 * Runs submitted tasks one at a time in submission order on the delegate executor. Each task, when
 * it finishes, starts the next one from the queue.
 */
package app.runtime;

import java.util.ArrayDeque;
import java.util.concurrent.Executor;

public class SerialExecutor implements Executor {
    public final ArrayDeque<Runnable> tasks = new ArrayDeque<>();
    public final Executor executor;
    /**
     * The task running now, or null when the queue has drained.
     */
    public Runnable active;

    public SerialExecutor(Executor taskExecutor) {
        executor = taskExecutor;
    }

    public synchronized void scheduleNext() {
        // Sets active to the next queued task. When the queue is empty, active becomes null, and
        // the next execute call restarts the chain.
        if ((active = tasks.poll()) != null) {
            executor.execute(active);
        }
    }

    @Override
    public synchronized void execute(final Runnable command) {
        tasks.offer(new Runnable() {
            @Override
            public void run() {
                try {
                    command.run();
                } finally {
                    scheduleNext();
                }
            }
        });
        // Starts the chain only when nothing is running. Otherwise the new task waits for the
        // current one to finish.
        if (active == null) {
            scheduleNext();
        }
    }
}
