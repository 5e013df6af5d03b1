package workutil;

/** The lock that the copied WorkManager alarm scheduler (app.alarm.AlarmScheduler) names around its next alarm id. */
public class IdGenerator {
}
