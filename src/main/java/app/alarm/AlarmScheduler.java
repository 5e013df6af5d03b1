/*
 * Schedules and cancels exact AlarmManager alarms that fire a delay-met command for a work spec.
 * Each alarm is keyed by a per-work-spec integer id kept in the WorkDatabase. schedule reuses a
 * stored id when there is one, cancelling the old alarm before setting a new one. Otherwise it
 * draws the next id from a counter preference inside a transaction, records the pair and then sets
 * the alarm. cancelAlarm and setAlarm build the intent the same way and use the id as the
 * PendingIntent request code, so for one work spec and id they address the same pending intent.
 */
package app.alarm;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import androidx.work.Logger;
import androidx.work.impl.WorkDatabase;
import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.model.Preference;
import androidx.work.impl.model.PreferenceDao;
import androidx.work.impl.model.SystemIdInfo;
import androidx.work.impl.model.SystemIdInfoDao;
import androidx.work.impl.utils.IdGenerator;

/**
 * Ставит и отменяет будильники AlarmManager для WorkRequest.
 * Идентификаторы будильников хранятся в WorkDatabase.
 */
public class AlarmScheduler {

    public static final String TAG = Logger.tagWithPrefix("Alarms");

    /**
     * delay is handed unchanged to setAlarm as the trigger time. When no id is stored yet, this
     * must run off the main thread, because the id counter path asserts that.
     */
    public static void schedule(Context context, WorkManagerImpl workManager, String workSpecId, long delay) {

        WorkDatabase database = workManager.getWorkDatabase();
        SystemIdInfoDao dao = database.systemIdInfoDao();
        SystemIdInfo systemIdInfo = dao.getSystemIdInfo(workSpecId);

        // Reusing the stored id gives the replacement PendingIntent the same request code as the
        // alarm it replaces.
        if (systemIdInfo != null) {
            // Отменить существующий Alarm.
            cancelAlarm(context, workSpecId, systemIdInfo.systemId);
            // Установить новый Alarm.
            setAlarm(context, workSpecId, systemIdInfo.systemId, delay);
        } else {
            int alarmId;
            // Следующий id читается и увеличивается в одной транзакции.
            synchronized (IdGenerator.class) {
                // The lock on IdGenerator.class and the transaction together keep two callers in
                // this process from reading the same counter value. assertNotMainThread throws if
                // this runs on the main thread.
                database.assertNotMainThread();
                database.beginTransaction();
                try {
                    // A missing counter means no id has been handed out yet, so the first id is 0.
                    Long storedId = database.preferenceDao().getLongValue("next_alarm_manager_id");
                    int wrappedId = 0;
                    if (storedId != null) {
                        alarmId = storedId.intValue();
                    } else {
                        alarmId = 0;
                    }
                    // The stored counter is one past the id handed out, and it wraps at
                    // Integer.MAX_VALUE: stored 2147483647 gives alarmId 2147483647 and stores 0.
                    int nextId = alarmId != Integer.MAX_VALUE ? alarmId + 1 : wrappedId;
                    PreferenceDao preferences = database.preferenceDao();
                    Preference preference = new Preference("next_alarm_manager_id", nextId);
                    preferences.insertPreference(preference);
                    // Without this mark endTransaction rolls back, leaving the counter unchanged.
                    database.setTransactionSuccessful();
                } finally {
                    database.endTransaction();
                }
            }
            // Сохранить информацию об Alarm в WorkDatabase.
            SystemIdInfo newSystemIdInfo = new SystemIdInfo(workSpecId, alarmId);
            // Recording the id lets later schedule calls find and cancel this alarm.
            dao.insertSystemIdInfo(newSystemIdInfo);
            // Установить новый Alarm.
            setAlarm(context, workSpecId, alarmId, delay);
        }
    }

    /**
     * Does nothing when no matching pending intent exists or the alarm service is unavailable.
     */
    public static void cancelAlarm(Context context, String workSpecId, int systemId) {
        AlarmManager alarmManager =
                (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);

        Intent intent =
                androidx.work.impl.background.systemalarm.CommandIntents.createDelayMetIntent(context, workSpecId);

        // The lookup uses the same request code and the same way of building the intent as
        // setAlarm, so it only finds an alarm set for this work spec and id.
        PendingIntent pendingIntent =
                PendingIntent.getService(context,
                        systemId,
                        intent,
                        PendingIntent.FLAG_NO_CREATE); // FLAG_NO_CREATE возвращает только уже существующий PendingIntent, иначе null

        if (pendingIntent != null && alarmManager != null) {
            Logger.get().info(TAG,
                    String.format("Cancelling existing alarm with (workSpecId, systemId) (%s, %s)", workSpecId, systemId));
            alarmManager.cancel(pendingIntent);
        }
    }

    public static void setAlarm(Context context, String workSpecId, int systemId, long delay) {

        AlarmManager alarmManager =
                (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);

        Intent intent =
                androidx.work.impl.background.systemalarm.CommandIntents.createDelayMetIntent(context, workSpecId);

        // FLAG_UPDATE_CURRENT reuses an existing pending intent with the same request code and
        // intent and replaces its extras with this intent's.
        PendingIntent pendingIntent =
                PendingIntent.getService(context,
                        systemId,
                        intent,
                        PendingIntent.FLAG_UPDATE_CURRENT);

        if (alarmManager != null) {
            // With RTC_WAKEUP the value is read as wall-clock milliseconds since the epoch, and
            // the device is woken when it fires. The call is skipped when the alarm service is
            // missing.
            alarmManager.setExact(AlarmManager.RTC_WAKEUP, delay, pendingIntent);
        }
    }
}
