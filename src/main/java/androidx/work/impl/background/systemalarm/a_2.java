package androidx.work.impl.background.systemalarm;

import android.content.Context;
import android.content.Intent;

/** The delay-met command that the copied WorkManager alarm scheduler (app.alarm.AlarmScheduler) names as its alarm: WorkManager's alarm service runs the work request when it fires. */
public final class a_2 {
    public static Intent c(Context context, String workSpecId) {
        Intent intent = new Intent(context, SystemAlarmService.class);
        intent.setAction("ACTION_DELAY_MET");
        intent.putExtra("KEY_WORKSPEC_ID", workSpecId);
        return intent;
    }
}
