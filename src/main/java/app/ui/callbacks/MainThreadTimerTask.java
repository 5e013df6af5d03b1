/*
 * A timer task that, on each run on the Timer's own thread, hands an ActivityRefreshRunnable to
 * the activity's runOnUiThread. This way showSubscriptionNotice runs on the UI thread rather than
 * on the timer thread.
 */
package app.ui.callbacks;

import by.renvitro.iptv.ui.main.MainActivity;

import java.util.TimerTask;

public final class MainThreadTimerTask extends TimerTask {
  public final MainActivity activity;

  public MainThreadTimerTask(MainActivity activity) {
    this.activity = activity;
  }

  @Override
  public void run() {
    MainActivity mainActivity = this.activity;
    mainActivity.runOnUiThread(new ActivityRefreshRunnable(mainActivity));
  }
}
