package runtime;

/** The work runtime as the copied WorkManager alarm scheduler (app.alarm.AlarmScheduler) names it: its database. */
public class WorkRuntime {
    public WorkDatabase database;
}
