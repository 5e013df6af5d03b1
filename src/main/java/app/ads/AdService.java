package app.ads;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.concurrent.TimeUnit;

import app.settings.AdInfo;

/**
 * Holds the ad that the login handed over and counts its shows: at most shows times in each
 * period of days, counted per ad id in the "ads" preferences.
 */
public final class AdService {
    private final SharedPreferences prefs;
    private AdInfo ad;

    public AdService(Context context) {
        prefs = context.getSharedPreferences("ads", Context.MODE_PRIVATE);
    }

    public synchronized void showAd(AdInfo ad) {
        this.ad = ad;
    }

    public synchronized AdInfo getAd() {
        return ad;
    }

    /** An ad with no content is no ad. */
    public synchronized boolean isAvailable() {
        if (ad == null || ad.content == null || ad.content.isEmpty() || ad.shows <= 0) {
            return false;
        }
        return periodOver() || prefs.getInt(ad.id + ".count", 0) < ad.shows;
    }

    public synchronized void markShown() {
        if (ad == null) {
            return;
        }
        SharedPreferences.Editor editor = prefs.edit();
        if (periodOver()) {
            editor.putLong(ad.id + ".start", System.currentTimeMillis()).putInt(ad.id + ".count", 1);
        } else {
            editor.putInt(ad.id + ".count", prefs.getInt(ad.id + ".count", 0) + 1);
        }
        editor.apply();
    }

    private boolean periodOver() {
        long start = prefs.getLong(ad.id + ".start", 0L);
        return System.currentTimeMillis() - start >= TimeUnit.DAYS.toMillis(Math.max(ad.period, 0));
    }
}
