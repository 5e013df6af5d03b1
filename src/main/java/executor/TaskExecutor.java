package executor;

/** The executor that the copied WorkManager constraint controllers (app/constraints) name. */
public interface TaskExecutor {
}
