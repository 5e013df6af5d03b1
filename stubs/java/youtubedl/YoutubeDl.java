/*
 * Stand-in for the youtube-dl Android library (served by no registry here; it also needs the
 * device's bundled Python). init() lays out the library's folder in the app's files and marks the
 * instance ready; nothing is extracted or run.
 */
package youtubedl;

import android.app.Application;

import java.io.File;

public final class YoutubeDl {
    public static final YoutubeDl INSTANCE = new YoutubeDl();

    public boolean initialized;
    public File baseDir;

    private YoutubeDl() {
    }

    public synchronized void init(Application application) throws YoutubeDlException {
        if (initialized) {
            return;
        }
        File dir = new File(application.getNoBackupFilesDir(), "youtubedl-android");
        if (!dir.isDirectory() && !dir.mkdirs()) {
            throw new YoutubeDlException("failed to initialize", null);
        }
        baseDir = dir;
        initialized = true;
    }
}
