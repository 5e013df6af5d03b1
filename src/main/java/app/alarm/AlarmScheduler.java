package app.alarm;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import runtime.WorkDatabase;

import runtime.WorkRuntime;

import storage.Preference;
import storage.PreferenceStore;
import storage.PreferenceStoreImpl;
import storage.SystemIdInfo;
import storage.SystemIdInfoStore;

import work.Logger;

import workutil.IdGenerator;

/**
 * Ставит и отменяет будильники AlarmManager для WorkRequest.
 * Идентификаторы будильников хранятся в WorkDatabase.
 */
public class AlarmScheduler {

    public static final String TAG = Logger.tag("Alarms");

    /**
     * Schedules the alarm for workSpecId. delay goes to setExact with RTC_WAKEUP, so it must be an
     * absolute wall-clock time in milliseconds, not an interval.
     */
    public static void schedule(Context context, WorkRuntime workManager, String workSpecId, long delay) {

        WorkDatabase database = workManager.database;
        SystemIdInfoStore dao = (SystemIdInfoStore) database.p();
        SystemIdInfo systemIdInfo = dao.getSystemIdInfo(workSpecId);

        // A work spec that already has a system id keeps it. The old PendingIntent is cancelled
        // and replaced under the same request code.
        if (systemIdInfo != null) {
            // Отменить существующий Alarm.
            cancelAlarm(context, workSpecId, systemIdInfo.systemId);
            // Установить новый Alarm.
            setAlarm(context, workSpecId, systemIdInfo.systemId, delay);
        } else {
            int alarmId;
            // Следующий id читается и увеличивается в одной транзакции.
            synchronized (IdGenerator.class) {
                database.a();
                database.g();
                try {
                    Long storedId = ((PreferenceStoreImpl) database.o()).getLongValue("next_alarm_manager_id");
                    int wrappedId = 0;
                    if (storedId != null) {
                        // alarmId is the value read before the increment. Only the incremented
                        // value is stored.
                        alarmId = storedId.intValue();
                    } else {
                        alarmId = 0;
                    }
                    // With no stored value the first alarm gets id 0 and 1 is stored. At
                    // Integer.MAX_VALUE the stored next id wraps to 0 instead of overflowing.
                    int nextId = alarmId != Integer.MAX_VALUE ? alarmId + 1 : wrappedId;
                    PreferenceStore preferences = database.o();
                    Preference preference = new Preference("next_alarm_manager_id", nextId);
                    ((PreferenceStoreImpl) preferences).insertPreference(preference);
                    database.l();
                } finally {
                    database.h();
                }
            }
            // Сохранить информацию об Alarm в WorkDatabase.
            SystemIdInfo newSystemIdInfo = new SystemIdInfo(workSpecId, alarmId);
            // The mapping is saved before the alarm is set, so a later call for the same work spec
            // finds it and reuses the id.
            dao.insertSystemIdInfo(newSystemIdInfo);
            // Установить новый Alarm.
            setAlarm(context, workSpecId, alarmId, delay);
        }
    }

    /**
     * Does nothing when no matching PendingIntent exists or no AlarmManager is available.
     */
    public static void cancelAlarm(Context context, String workSpecId, int systemId) {
        AlarmManager alarmManager =
                (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);

        Intent intent =
                androidx.work.impl.background.systemalarm.CommandIntents.createDelayMetIntent(context, workSpecId);

        // systemId is the request code, so only a PendingIntent created with the same id and an
        // equal intent is matched.
        PendingIntent pendingIntent =
                PendingIntent.getService(context,
                        systemId,
                        intent,
                        PendingIntent.FLAG_NO_CREATE); // FLAG_NO_CREATE возвращает только уже существующий PendingIntent, иначе null

        if (pendingIntent != null && alarmManager != null) {
            Logger.get().log(TAG,
                    String.format("Cancelling existing alarm with (workSpecId, systemId) (%s, %s)", workSpecId, systemId));
            alarmManager.cancel(pendingIntent);
        }
    }

    public static void setAlarm(Context context, String workSpecId, int systemId, long delay) {

        AlarmManager alarmManager =
                (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);

        Intent intent =
                androidx.work.impl.background.systemalarm.CommandIntents.createDelayMetIntent(context, workSpecId);

        // FLAG_UPDATE_CURRENT reuses a PendingIntent with the same request code and replaces its
        // extras with this intent's.
        PendingIntent pendingIntent =
                PendingIntent.getService(context,
                        systemId,
                        intent,
                        PendingIntent.FLAG_UPDATE_CURRENT);

        // Without an AlarmManager the alarm is silently not set.
        if (alarmManager != null) {
            alarmManager.setExact(AlarmManager.RTC_WAKEUP, delay, pendingIntent);
        }
    }
}
