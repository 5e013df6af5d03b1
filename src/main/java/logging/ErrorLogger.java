package logging;

/** Reports a failure that the app goes on after: it is logged, nothing else. */
public final class ErrorLogger {
    private ErrorLogger() {
    }

    public static void logError(Throwable error) {
        Logger.log("error", error);
    }
}
