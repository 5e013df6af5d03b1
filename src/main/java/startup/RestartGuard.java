package startup;

import android.content.Context;

import logging.Logger;

/**
 * Called when the app starts again within a minute of its last start, without an update: such a
 * restart is counted in the "app" preferences.
 */
public final class RestartGuard {
    private RestartGuard() {
    }

    public static void onQuickRestart(Context context) {
        android.content.SharedPreferences prefs = context.getSharedPreferences("app", Context.MODE_PRIVATE);
        int count = prefs.getInt("quick_restarts", 0) + 1;
        prefs.edit().putInt("quick_restarts", count).apply();
        Logger.log("quick restart", count);
    }
}
