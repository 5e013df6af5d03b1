package androidx.work.impl.background.systemalarm;

import android.content.Context;
import android.content.Intent;

/** Opens WorkManager's own delay-met command, which is package-private, to the copied alarm scheduler (app.alarm.AlarmScheduler): WorkManager's alarm service runs the work request when it fires. */
public final class CommandIntents {
    public static Intent createDelayMetIntent(Context context, String workSpecId) {
        return CommandHandler.createDelayMetIntent(context, workSpecId);
    }
}
