package app.update;

import java.util.TimerTask;

public final class StallTimerTask extends TimerTask {
    public final UpdateViewModel viewModel;

    public StallTimerTask(UpdateViewModel updateViewModel) {
        this.viewModel = updateViewModel;
    }

    @Override
    public void run() {
        this.viewModel.completeLiveData.postValue(Boolean.TRUE);
    }
}
