/*
 * Stand-in for the youtube-dl Android library's updater (not served). The real one downloads a
 * newer youtube-dl; this one only records when an update was asked for.
 */
package youtubedl;

import android.content.Context;

import java.io.IOException;

public final class YoutubeDlUpdater {
    private YoutubeDlUpdater() {
    }

    public static void update(Context context) throws IOException {
        context.getSharedPreferences("youtubedl-android", Context.MODE_PRIVATE).edit()
                .putLong("lastUpdateCheck", System.currentTimeMillis()).apply();
    }
}
