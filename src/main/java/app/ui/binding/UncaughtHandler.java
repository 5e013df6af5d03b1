/*
 * Uncaught-exception handler that reports the crash through AppUtils for the stored app, then
 * hands the thread and throwable to the previous handler when one was given.
 */
package app.ui.binding;

import by.renvitro.iptv.App;

import app.movies2.AppUtils;

public final class UncaughtHandler implements Thread.UncaughtExceptionHandler {
    public final App app;
    public final Thread.UncaughtExceptionHandler defaultHandler;

    @Override
    public final void uncaughtException(Thread t, Throwable th) {
        int defaultCode = App.defaultCode;
        AppUtils.reportCrash(app);
        // With a null previous handler, nothing else runs after the report.
        if (defaultHandler == null) return;
        defaultHandler.uncaughtException(t, th);
    }

    public UncaughtHandler(App app, Thread.UncaughtExceptionHandler defaultHandler) {
        this.app = app;
        this.defaultHandler = defaultHandler;
    }
}
