/*
 * Robolectric tests for the ad step between login and the player: a text ad stays up for its time
 * before MainActivity starts, a video ad plays from its address until the player moves on, an
 * image ad shows its picture, and AdService limits how often one ad shows in a period. Each test
 * starts the test backend first, and the login chosen picks which ad, if any, the account gets.
 */
package app.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import app.auth.LoginTest;
import app.ui.binding.ItemPlayerBinding;
import app.settings.AdInfo;
import by.renvitro.iptv.beans.ContentType;
import by.renvitro.iptv.ui.StartActivity;
import by.renvitro.iptv.ui.StartActivityTest;
import by.renvitro.iptv.ui.main.MainActivity;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import xyz.teleprovider.iptv.R;

@RunWith(RobolectricTestRunner.class)
public class AdTest {
    @Before
    public void setUp() throws Exception {
        StartActivityTest.startBackend();
    }

    /**
     * Takes, and so removes, the next started activity recorded by the shadow application, so each
     * check sees only starts after the previous check.
     */
    private static Intent nextActivity() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void textAdShowsForItsTimeThenThePlayerOpens() throws Exception {
        StartActivity activity = LoginTest.login("1004", "4444");
        Fragment ad = activity.getSupportFragmentManager().findFragmentById(R.id.container);
        assertTrue(ad instanceof AdFragment);
        assertTrue(viewWithText(ad.getView(), "Watch the new season of Kids One"));
        // The looper has not advanced yet, so the ad is still up and no activity has started.
        assertEquals(null, nextActivity());
        // Six seconds of main-looper time pass, and after them MainActivity must be the next
        // start.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertEquals(MainActivity.class.getName(), nextActivity().getComponent().getClassName());
    }

    @Test
    public void videoAdPlaysUntilItFailsAndAnAccountWithoutAdGoesStraightOn() throws Exception {
        StartActivity activity = LoginTest.login("1005", "5555");
        AdFragment ad = (AdFragment) activity.getSupportFragmentManager().findFragmentById(R.id.container);
        assertEquals("http://ads.tvprovider.example/v1.mp4", ad.player.getCurrentMediaItem().localConfiguration.uri.toString());
        // the player's own thread waits on the clock, so the clock moves on while it loads
        StartActivityTest.runClockUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        assertEquals(MainActivity.class.getName(), nextActivity().getComponent().getClassName());
        // Account 1001 gets no ad, so its login goes on to MainActivity without showing an
        // AdFragment.
        StartActivity noAd = LoginTest.login("1001", "1111");
        assertFalse(noAd.getSupportFragmentManager().findFragmentById(R.id.container) instanceof AdFragment);
        assertEquals(MainActivity.class.getName(), nextActivity().getComponent().getClassName());
    }

    @Test
    public void imageAdShowsItsPicture() throws Exception {
        StartActivity activity = LoginTest.login("1007", "7777");
        View root = activity.getSupportFragmentManager().findFragmentById(R.id.container).getView();
        ImageView picture = ((ItemPlayerBinding) DataBindingUtil.findBinding(root)).iconView;
        // The picture arrives later, so the clock runs until the image view has a drawable.
        StartActivityTest.runClockUntil(() -> picture.getDrawable() != null);
        assertEquals(View.VISIBLE, picture.getVisibility());
        assertTrue(picture.getDrawable() != null);
    }

    @Test
    public void anAdIsShownAtMostItsShowsInEachPeriod() {
        Context context = RuntimeEnvironment.getApplication();
        AdService service = new AdService(context);
        // Under the same id, the ad with empty text is not available while the one with text is,
        // until two markShown calls use it up.
        service.showAd(new AdInfo("a", ContentType.TEXT, "", 5, 1, 5));
        assertFalse(service.isAvailable());
        service.showAd(new AdInfo("a", ContentType.TEXT, "text", 2, 1, 5));
        assertTrue(service.isAvailable());
        service.markShown();
        service.markShown();
        assertFalse(service.isAvailable());
        // a period of days later the count starts again
        context.getSharedPreferences("ads", 0).edit().putLong("a.start", System.currentTimeMillis() - Duration.ofDays(1).toMillis()).apply();
        assertTrue(service.isAvailable());
        service.markShown();
        // after a new period's first show, one show is left of two
        assertTrue(service.isAvailable());
        service.markShown();
        // This second show of the new period uses up both shows, so the ad is unavailable again.
        assertFalse(service.isAvailable());
    }

    /**
     * Searches depth-first for a visible TextView whose text equals the string exactly; a hidden
     * parent is still searched, so only the text view's own visibility counts.
     */
    private static boolean viewWithText(View view, String text) {
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE && text.contentEquals(((TextView) view).getText())) return true;
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                if (viewWithText(((android.view.ViewGroup) view).getChildAt(i), text)) return true;
            }
        }
        return false;
    }
}
