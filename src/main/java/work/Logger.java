package work;

import android.util.Log;

/** WorkManager's logger as the copied WorkManager classes call it: tags get the "WM-" prefix. */
public class Logger {
    private static final Logger INSTANCE = new Logger();

    public static String tag(String name) {
        return tagWithPrefix(name);
    }

    public static String tagWithPrefix(String name) {
        return "WM-" + name;
    }

    public static Logger get() {
        return INSTANCE;
    }

    public void debug(String tag, String message) {
        Log.d(tag, message);
    }

    public void log(String tag, String message) {
        Log.i(tag, message);
    }
}
