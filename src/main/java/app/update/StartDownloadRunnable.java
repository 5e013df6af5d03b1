package app.update;

public final class StartDownloadRunnable implements Runnable {
    public final UpdateViewModel viewModel;

    public StartDownloadRunnable(UpdateViewModel updateViewModel) {
        this.viewModel = updateViewModel;
    }

    @Override
    public final void run() {
        this.viewModel.downloadNext();
    }
}
