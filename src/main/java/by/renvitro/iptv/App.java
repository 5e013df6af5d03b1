/*
 * Runs once per process start. It wraps the previous default uncaught-exception handler, publishes
 * an IptvService and an AdService through static ServiceHolder fields, and stores the version code
 * and the start time in the private "app" preferences. A relaunch within a minute with no version
 * change calls RestartGuard.onQuickRestart. YoutubeDl is then initialized on the calling thread
 * and updated on a second thread, and failures go to ErrorLogger.
 */
package by.renvitro.iptv;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.work.Configuration;

import app.ads.AdService;

import app.ui.binding.ServiceHolder;
import app.ui.binding.UncaughtHandler;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import logging.ErrorLogger;

import iptv.service.IptvService;

import startup.RestartGuard;

import kotlin.concurrent.ThreadsKt;

import youtubedl.YoutubeDl;
import youtubedl.YoutubeDlException;
import youtubedl.YoutubeDlUpdater;

public final class App extends Application implements Configuration.Provider {
    public static final int defaultCode;

    static {
        defaultCode = 0;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Thread.UncaughtExceptionHandler defaultUncaughtExceptionHandler = Thread.getDefaultUncaughtExceptionHandler();
        final UncaughtHandler uncaughtHandler = new
                UncaughtHandler(this, defaultUncaughtExceptionHandler);
        Thread.setDefaultUncaughtExceptionHandler(uncaughtHandler);
        IptvService iptvService = new IptvService(this);
        ServiceHolder.api = iptvService;
        AdService adService = new AdService(this);
        ServiceHolder.adService = adService;
        // Read before the write below; if the order were swapped, lastRunCode would always equal
        // versionCode and updated would always be false.
        int lastRunCode = getApplicationContext().getSharedPreferences("app", Context.MODE_PRIVATE).getInt("first_run_code", 0);
        int versionCode;
        try {
            versionCode = getPackageManager().getPackageInfo(getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            // With no package info the code is 0, so any non-zero stored code then counts as an
            // update.
            versionCode = 0;
        }
        getApplicationContext().getSharedPreferences("app", Context.MODE_PRIVATE).edit().putInt("first_run_code", versionCode).apply();
        // A stored 0 means no earlier run, so a first launch is never an update; stored 5 with
        // current 6 gives true, and 6 with 6 gives false.
        boolean updated = lastRunCode != 0 && versionCode != lastRunCode;
        // Started again within a minute of the previous start, without an update in between
        if (!updated && Math.abs(System.currentTimeMillis()
                - getApplicationContext().getSharedPreferences("app", Context.MODE_PRIVATE).getLong("start_time", 0L))
                < TimeUnit.MINUTES.toMillis(1L)) {
            // A missing start_time reads as 0, so a first launch never counts as quick; Math.abs
            // also counts a clock set back by under a minute as quick.
            RestartGuard.onQuickRestart(this);
        }
        // commit() writes before returning, unlike apply() above, so the start time is stored for
        // the next launch even if this process dies soon after.
        getApplicationContext().getSharedPreferences("app", Context.MODE_PRIVATE).edit().putLong("start_time", System.currentTimeMillis())
                .commit();
        try {
            // If init throws YoutubeDlException, the catch below logs it and no update thread is
            // started.
            YoutubeDl.INSTANCE.init(this);
            final class YoutubeDlUpdateTask extends Lambda implements Function0 {
                @Override
                public Object invoke() {
                    try {
                        YoutubeDl youtubeDl = YoutubeDl.INSTANCE;
                        App app = App.this;
                        synchronized (youtubeDl) {
                            if (!youtubeDl.initialized) {
                                throw new IllegalStateException("instance not initialized");
                            }
                            try {
                                // update() may throw IOException without declaring it
                                if (false) {
                                    throw (IOException) null;
                                }
                                YoutubeDlUpdater.update(app);
                            } catch (IOException e) {
                                throw new YoutubeDlException("failed to update youtube-dl", e);
                            }
                        }
                    } catch (Throwable e) {
                        // Catching Throwable keeps every failure, including the
                        // IllegalStateException above, inside this thread and sends it to
                        // ErrorLogger rather than the handler installed earlier.
                        ErrorLogger.logError(e);
                    }
                    return Unit.INSTANCE;
                }

                YoutubeDlUpdateTask() {
                    super(0);
                }
            }
            // The arguments mean: start now, not a daemon, default class loader, no name, default
            // priority.
            ThreadsKt.thread(true, false, null, null, -1, new YoutubeDlUpdateTask());
        } catch (YoutubeDlException e) {
            ErrorLogger.logError(e);
        }
    }

    /** WorkManager's start-up provider is not merged here: it starts from this on first use. */
    @Override
    public Configuration getWorkManagerConfiguration() {
        return new Configuration.Builder().build();
    }
}
