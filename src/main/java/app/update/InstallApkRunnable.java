package app.update;

import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import by.renvitro.iptv.App;

import java.io.File;
import java.io.IOException;
import java.util.TimerTask;

import items.ItemState;

import listing.RowAdapter;
import listing.RowItem;
import listing.RowPresenter;

import logging.ErrorLogger;

import kotlin.jvm.internal.Intrinsics;

import common.AppUtils;

public final class InstallApkRunnable implements Runnable {
    public final int type;
    public final Object target;
    public final Object value;
    public final Object item;
    public final Object timer;

    public InstallApkRunnable(UpdateViewModel updateViewModel, String path, ItemState itemState, TimerTask timerTask) {
        this.type = 0;
        this.target = updateViewModel;
        this.value = path;
        this.item = itemState;
        this.timer = timerTask;
    }

    public InstallApkRunnable(RowAdapter.Binding binding, RowAdapter rowAdapter, RowPresenter.Holder holder, RowItem rowItem) {
        this.type = 1;
        this.target = binding;
        this.value = rowAdapter;
        this.item = holder;
        this.timer = rowItem;
    }

    @Override
    public final void run() {
        switch (this.type) {
            case 0:
                UpdateViewModel updateViewModel = (UpdateViewModel) this.target;
                String path = (String) this.value;
                ItemState itemState = (ItemState) this.item;
                TimerTask timerTask = (TimerTask) this.timer;
                Intrinsics.checkNotNullParameter(updateViewModel, "this$0");
                Intrinsics.checkNotNullParameter(path, "$it");
                Intrinsics.checkNotNullParameter(itemState, "$itemFile");
                Intrinsics.checkNotNullParameter(timerTask, "$timerTask");
                try {
                    Intrinsics.checkNotNullExpressionValue(updateViewModel.getApplication(), "getApplication<App>()");
                    File file = new File(path);
                    if (Build.VERSION.SDK_INT < 24) {
                        try {
                            String chmod = "chmod 644 " + file;
                            // the path is one argument even when the file name has a space
                            Runtime.getRuntime().exec(chmod.split(" ", 3)).waitFor();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                    if (AppUtils.runShellCommand("pm install -r '" + file.getPath() + "'") != 0) {
                        throw new IllegalStateException("Can't use direct install");
                    }
                    itemState.installed.set(true);
                } catch (Throwable th) {
                    ErrorLogger.logError(th);
                    // Direct install failed: hand the file to the installer if allowed.
                    if (itemState.info.isRequired) {
                        App app = (App) updateViewModel.getApplication();
                        Intrinsics.checkNotNullExpressionValue(app, "");
                        AppUtils.installApk(app, new File(path));
                        itemState.installed.set(true);
                    } else {
                        itemState.error = th.getLocalizedMessage();
                    }
                }
                timerTask.cancel();
                new Handler(Looper.getMainLooper()).post(new RefreshRunnable(updateViewModel, 2));
                return;
            default:
                RowAdapter.Binding binding = (RowAdapter.Binding) this.target;
                RowAdapter rowAdapter = (RowAdapter) this.value;
                RowPresenter.Holder holder = (RowPresenter.Holder) this.item;
                RowItem rowItem = (RowItem) this.timer;
                rowAdapter.bindRow(binding.target, holder, rowItem);
                return;
        }
    }
}
