/*
 * Calls showSubscriptionNotice on the activity. MainThreadTimerTask posts it through
 * runOnUiThread, so the call happens on the UI thread.
 */
package app.ui.callbacks;

import by.renvitro.iptv.ui.main.MainActivity;

public final class ActivityRefreshRunnable implements Runnable {
  public final MainActivity activity;

  public ActivityRefreshRunnable(MainActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void run() {
    MainActivity mainActivity = this.activity;
    mainActivity.showSubscriptionNotice();
  }
}
