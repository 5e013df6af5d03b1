/*
 * Runs for 60000 ms with a tick every 1000 ms. Each tick writes the whole seconds left into the
 * view model's rebootCountdown. When the countdown ends, onFinish passes a shell command to
 * AppUtils.runShellCommand.
 */
package app.ui.callbacks;

import android.os.CountDownTimer;

import common.AppUtils;

// Counts down one minute, then powers the device off.
public final class RebootTimer extends CountDownTimer {
  public final PlayerViewModel viewModel;

  @Override
  public void onFinish() {
    AppUtils.runShellCommand("reboot -p");
  }

  @Override
  public void onTick(long millisUntilFinished) {
    // Subtracting 1 ms before dividing rounds down. For example, 59999 ms gives 59, 1000 ms gives
    // 0, and 999 ms also gives 0.
    this.viewModel.rebootCountdown.setValue((int)((millisUntilFinished - 1L) / 1000L));
  }

  public RebootTimer(PlayerViewModel viewModel) {
    // 60000 ms is the total length and 1000 ms is the tick interval.
    super(60000L, 1000L);
    this.viewModel = viewModel;
  }
}
