/*
 * Holds the start-screen tests and the helpers the other Robolectric tests share. startBackend
 * resets static singletons so each test sees only its own Application. runUntil and runClockUntil
 * pump the main looper while the app's requests finish on their threads. recordShownFragments
 * watches fragment views as activities create them.
 */
package by.renvitro.iptv.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Bundle;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;
import androidx.work.impl.WorkManagerImpl;

import app.auth.AuthFragment;
import by.renvitro.iptv.bus.Bus;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import events.SettingsEvent;
import start.StartFragment;
import stubbackend.StubBackend;
import xyz.teleprovider.iptv.R;

@RunWith(RobolectricTestRunner.class)
public class StartActivityTest {
    @Before
    public void setUp() throws Exception {
        startBackend();
    }

    /** Starts the stub backend and drops what an earlier test's app left in static state. */
    public static void startBackend() throws Exception {
        StubBackend.shared();
        // The view-model factory keeps the first test's Application; each test has its own.
        Field factory = ViewModelProvider.AndroidViewModelFactory.class.getDeclaredField("sInstance");
        factory.setAccessible(true);
        factory.set(null, null);
        // The bus subscriptions, the movie database holder and both WorkManager instances are
        // static too; clearing them stops a test from reaching an earlier test's app.
        Bus.subscriptions.clear();
        movie.db.MovieDatabaseHolder.database = null;
        for (String instance : new String[] {"sDefaultInstance", "sDelegatedInstance"}) {
            Field workManager = WorkManagerImpl.class.getDeclaredField(instance);
            workManager.setAccessible(true);
            workManager.set(null, null);
        }
        // Clearing stub.updates keeps a value one test set from leaking into the next.
        System.clearProperty("stub.updates");
    }

    /** Lets the main looper run until done holds, while the app's requests run on their threads. */
    public static void runUntil(BooleanSupplier done) throws InterruptedException {
        // At most 100 rounds of about 20 ms, so it gives up after roughly 2 s without failing and
        // leaves the verdict to the caller's assertions. idle runs only tasks already due, and the
        // sleep lets background threads post their results.
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    /** As runUntil, and the clock moves on too, for work that waits on it (players, workers, frames). */
    public static void runClockUntil(BooleanSupplier done) throws InterruptedException {
        // Each round advances the looper clock by 100 ms, so 400 rounds move it up to 40 s while
        // taking about 8 s of real time.
        for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
    }

    /** Records, in order, each fragment whose view the app's activities create, with that view. */
    public static Map<Fragment, View> recordShownFragments() {
        // Insertion order makes the first key the first fragment shown; a fragment whose view is
        // created again keeps its place but gets the new view.
        Map<Fragment, View> shown = new LinkedHashMap<>();
        RuntimeEnvironment.getApplication().registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacksAdapter() {
            @Override
            public void onActivityCreated(Activity activity, Bundle state) {
                ((FragmentActivity) activity).getSupportFragmentManager().registerFragmentLifecycleCallbacks(
                        new FragmentManager.FragmentLifecycleCallbacks() {
                            @Override
                            public void onFragmentViewCreated(FragmentManager fm, Fragment f, View v, Bundle s) {
                                shown.put(f, v);
                            }
                        }, true);
            }
        });
        return shown;
    }

    @Test
    public void startShowsSplashThenLoginWhenNoUpdateApplies() throws Exception {
        // Recording starts before the activity is built so the splash fragment is not missed.
        Map<Fragment, View> shown = recordShownFragments();
        StartActivity activity = Robolectric.buildActivity(StartActivity.class).setup().get();
        runUntil(() -> activity.getSupportFragmentManager().findFragmentById(R.id.container) instanceof AuthFragment);
        Fragment first = shown.keySet().iterator().next();
        assertTrue(first instanceof StartFragment);
        // The map still holds the splash's view after the login replaced it, so its image can be
        // found.
        assertNotNull(shown.get(first).findViewById(R.id.imageView));
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.container) instanceof AuthFragment);
    }

    @Test
    public void threeMenuOrInfoPressesOrTheSettingsEventOpenTheDeviceSettings() throws Exception {
        StartActivity activity = Robolectric.buildActivity(StartActivity.class).setup().get();
        int[] keys = {KeyEvent.KEYCODE_MENU, KeyEvent.KEYCODE_INFO, KeyEvent.KEYCODE_BACK, KeyEvent.KEYCODE_MENU, KeyEvent.KEYCODE_INFO};
        for (int key : keys) activity.onKeyUp(key, new KeyEvent(KeyEvent.ACTION_UP, key));
        // BACK started the count again
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity());
        // After BACK, MENU, INFO and this MENU make three presses in a row, which starts the
        // settings activity.
        activity.onKeyUp(KeyEvent.KEYCODE_MENU, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_MENU));
        assertEquals("com.wyst.mboxsettings", shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getPackageName());
        // getNextStartedActivity removed the first intent, so this one comes from the event alone.
        Bus.INSTANCE.publish(SettingsEvent.INSTANCE);
        assertEquals("com.wyst.mboxsettings", shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getPackageName());
    }
}
