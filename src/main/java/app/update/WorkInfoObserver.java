package app.update;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import androidx.work.WorkInfo;

import by.renvitro.iptv.App;

import java.io.File;
import java.util.List;
import java.util.TimerTask;
import java.util.concurrent.TimeUnit;

import kotlin.collections.CollectionsKt;

import items.ItemState;

import androidx.lifecycle.Observer;

import androidx.databinding.ObservableInt;

import kotlin.jvm.internal.Intrinsics;

import common.AppUtils;

public final class WorkInfoObserver implements Observer {
    public final ItemState itemFile;
    public final UpdateViewModel viewModel;
    // the stall task scheduled while the download was queued; running cancels this one
    public StallTimerTask stallTimerTask;

    public WorkInfoObserver(UpdateViewModel updateViewModel, ItemState itemState) {
        this.viewModel = updateViewModel;
        this.itemFile = itemState;
    }

    @Override
    public final void onChanged(Object obj) {
        UpdateViewModel updateViewModel = this.viewModel;
        ItemState itemState = this.itemFile;
        List list = (List) obj;
        Intrinsics.checkNotNullParameter(updateViewModel, "this$0");
        Intrinsics.checkNotNullParameter(itemState, "$itemFile");
        StallTimerTask stallTimerTask = new StallTimerTask(updateViewModel);
        if (list == null) {
            return;
        }
        WorkInfo workInfo = (WorkInfo) CollectionsKt.firstOrNull(list);
        if (workInfo != null) {
            int progress = 0;
            // Dispatch on the ordinal of the work state.
            switch (workInfo.getState().ordinal()) {
                case 0:
                    this.stallTimerTask = stallTimerTask;
                    updateViewModel.timer.schedule(stallTimerTask, TimeUnit.MINUTES.toMillis(5L));
                    return;
                case 1:
                    if (this.stallTimerTask != null) this.stallTimerTask.cancel();
                    ObservableInt progressState = itemState.progress;
                    Object progressValue = workInfo.getProgress().getKeyValueMap().get("progress");
                    if (progressValue instanceof Integer) {
                        progress = (Integer) progressValue;
                    }
                    if (progress != progressState.get()) {
                        progressState.set(progress);
                        progressState.notifyChange();
                    }
                    return;
                case 2:
                    ObservableInt doneState = itemState.progress;
                    if (100 != doneState.get()) {
                        doneState.set(100);
                        doneState.notifyChange();
                    }
                    String path = workInfo.getOutputData().getString("path");
                    if (path == null) {
                        return;
                    }
                    Application application;
                    if (itemState.info.uiInstaller) {
                        application = updateViewModel.getApplication();
                        App app = (App) application;
                        Intrinsics.checkNotNullExpressionValue(app, "");
                        AppUtils.installApk(app, new File(path));
                        updateViewModel.timer.schedule(new InstallCompleteTask(itemState, updateViewModel), 60000L);
                        Intrinsics.checkNotNullExpressionValue(application, "application");
                        return;
                    }
                    InstallTimeoutTask installTimeoutTask = new InstallTimeoutTask(updateViewModel);
                    updateViewModel.timer.schedule(installTimeoutTask, TimeUnit.MINUTES.toMillis(5L));
                    updateViewModel.executor.execute(new InstallApkRunnable(updateViewModel, path, itemState, installTimeoutTask));
                    return;
                case 3:
                    itemState.error = workInfo.getOutputData().getString("error");
                    new Handler(Looper.getMainLooper()).post(new RefreshRunnable(updateViewModel, 0));
                    return;
                case 4:
                    updateViewModel.completeLiveData.postValue(Boolean.TRUE);
                    return;
                case 5:
                    itemState.error = "cancled";
                    new Handler(Looper.getMainLooper()).post(new RefreshRunnable(updateViewModel, 1));
                    return;
                default:
                    return;
            }
        }
    }
}
