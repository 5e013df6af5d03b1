package app.runtime;

import app.ui.callbacks.PlayerViewModel;
import app.ui.callbacks.RebootTimer;

/** Starts the one-minute power-off countdown of a pending sleep reboot on the main thread. */
public final class StartRebootRunnable implements Runnable {
    public final PlayerViewModel viewModel;

    public StartRebootRunnable(PlayerViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void run() {
        viewModel.countDownTimer = new RebootTimer(viewModel).start();
    }
}
