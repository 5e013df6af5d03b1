package app.update;

import java.util.TimerTask;

public final class InstallTimeoutTask extends TimerTask {
    public final UpdateViewModel viewModel;

    public InstallTimeoutTask(UpdateViewModel updateViewModel) {
        this.viewModel = updateViewModel;
    }

    @Override
    public void run() {
        this.viewModel.completeLiveData.postValue(Boolean.TRUE);
    }
}
