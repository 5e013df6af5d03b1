/*
 * Static helpers that read and write keys of the private "app" preferences file, the same file
 * that holds the favourite ids.
 */
package app.movies2;

import android.content.Context;

/** The stored login, crash reports and the last watched episode, in the "app" preferences. */
public final class AppUtils {
    private AppUtils() {
    }

    private static android.content.SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("app", Context.MODE_PRIVATE);
    }

    public static String getLogin(Context context) {
        // An empty string comes back when no login was ever saved, so callers get no null.
        return prefs(context).getString("login", "");
    }

    public static String getPassword(Context context) {
        return prefs(context).getString("password", "");
    }

    public static void saveLogin(Context context, String login) {
        // apply() writes in the background, so the value is readable at once but may reach disk
        // later.
        prefs(context).edit().putString("login", login).apply();
    }

    public static void savePassword(Context context, String password) {
        prefs(context).edit().putString("password", password).apply();
    }

    /** Written with commit(): the process is about to die. */
    public static void reportCrash(Context context) {
        android.content.SharedPreferences prefs = prefs(context);
        prefs.edit().putLong("crash_time", System.currentTimeMillis())
                .putInt("crash_count", prefs.getInt("crash_count", 0) + 1).commit();
    }

    public static void saveLastEpisode(Context context, String movieId, String seasonId, String episodeId) {
        // Kept as "season:episode" under one key per movie, so each call replaces the last. For
        // example, movie 42, season 3, episode 7 gives "seriesInfo_42" = "3:7".
        prefs(context).edit().putString("seriesInfo_" + movieId, seasonId + ":" + episodeId).apply();
    }
}
