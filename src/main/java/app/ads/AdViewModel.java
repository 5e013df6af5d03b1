package app.ads;

import android.os.CountDownTimer;

import app.settings.AdInfo;
import app.ui.binding.ServiceHolder;

import by.renvitro.iptv.beans.ContentType;
import by.renvitro.iptv.bus.Bus;

import events.OpenMainEvent;

import androidx.lifecycle.ViewModel;

/**
 * Fetching the ad also marks it shown, so creating this model counts as showing, even if the view
 * never appears.
 */
public final class AdViewModel extends ViewModel {
    public final AdInfo ad;
    public final CountDownTimer timer;
    public AdViewModel() {
        CountDownTimer countDownTimer;
        ad = ServiceHolder.adService.getAd();
        ServiceHolder.adService.markShown();
        if (ad.showTime > 0) {
            // showTime is in seconds. For example, 15 gives a 15000 ms timer. Ticks do nothing,
            // and only the finish closes the ad.
            countDownTimer = new CountDownTimer(ad.showTime * 1000L, 1000L) {
                @Override
                public void onTick(long millisUntilFinished) {}

                @Override
                public void onFinish() { closeAd(); }
            };
        } else if (ad.type != ContentType.VIDEO) {
            // ads without a duration that are not videos close after five seconds
            countDownTimer = new CountDownTimer(5 * 1000L, 1000L) {
                @Override
                public void onTick(long millisUntilFinished) {}

                @Override
                public void onFinish() { closeAd(); }
            };
        } else {
            // A VIDEO ad without a duration has no timer. It closes only through AdPlayerListener.
            countDownTimer = null;
        }
        if (countDownTimer != null) countDownTimer.start();
        else countDownTimer = null;
        timer = countDownTimer;
    }

    @Override
    protected void onCleared() {
        // leaving the ad screen early stops the timer, so it no longer closes an ad that is gone
        if (timer != null) timer.cancel();
    }

    public final void closeAd() {
        // timer is null for VIDEO ads without a duration.
        if (timer != null) timer.cancel();
        // Publishes on every call, with no guard against repeats.
        Bus.INSTANCE.publish(OpenMainEvent.INSTANCE);
    }
}
