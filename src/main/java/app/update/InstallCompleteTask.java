package app.update;

import android.os.Handler;
import android.os.Looper;

import java.util.TimerTask;

import items.ItemState;

public final class InstallCompleteTask extends TimerTask {
    public final ItemState itemFile;
    public final UpdateViewModel viewModel;

    public InstallCompleteTask(ItemState itemState, UpdateViewModel updateViewModel) {
        this.itemFile = itemState;
        this.viewModel = updateViewModel;
    }

    @Override
    public void run() {
        this.itemFile.installed.set(true);
        new Handler(Looper.getMainLooper()).post(new StartDownloadRunnable(this.viewModel));
    }
}
