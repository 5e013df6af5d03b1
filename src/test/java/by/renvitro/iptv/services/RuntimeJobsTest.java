/*
 * Covers the app's work outside its screens: a push message surfacing as a toast over the player,
 * the locale topic subscription, and link resolution through the stub backend. It also covers the
 * crash handler and the crash and quick-restart counters it keeps in the "app" preferences.
 */
package by.renvitro.iptv.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.os.Bundle;

import app.ui.binding.ServiceHolder;
import app.ui.binding.UncaughtHandler;
import by.renvitro.iptv.App;
import by.renvitro.iptv.ui.StartActivityTest;
import by.renvitro.iptv.ui.main.MainActivity;
import by.renvitro.iptv.ui.main.PlayerScreenTest;

import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.messaging.RemoteMessage;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class RuntimeJobsTest {
    @Before
    public void setUp() throws Exception {
        StartActivityTest.startBackend();
    }

    @Test
    public void pushMessageIsShownOnThePlayerAndTheTopicFollowsTheLocale() throws Exception {
        MainActivity activity = PlayerScreenTest.openPlayer();
        // The subscribed topics sit in a private field of FirebaseMessaging and are read here by
        // reflection.
        Field topics = FirebaseMessaging.class.getDeclaredField("topics");
        topics.setAccessible(true);
        assertTrue(((Collection<?>) topics.get(FirebaseMessaging.getInstance())).contains("en"));
        Bundle data = new Bundle();
        data.putString("gcm.notification.title", "Maintenance tonight");
        // onMessageReceived is called straight on a created service, skipping the messaging
        // library's delivery; the title goes under the notification title key.
        Robolectric.buildService(FCMService.class).create().get().onMessageReceived(new RemoteMessage(data));
        // The toast appears only after main-looper work, so the test polls for it.
        StartActivityTest.runUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Maintenance tonight", ShadowToast.getTextOfLatestToast());
        // YouTube addresses resolve through the backend
        assertEquals("http://stream.tvprovider.example/youtube/trailer1.mp4",
                ServiceHolder.api.getYoutubeLink("https://www.youtube.com/watch?v=trailer1").getValue());
    }

    @Test
    public void crashIsReportedThenHandedOnAndAQuickRestartIsCounted() throws Exception {
        App app = (App) RuntimeEnvironment.getApplication();
        Context context = app;
        assertTrue(Thread.getDefaultUncaughtExceptionHandler() instanceof UncaughtHandler);
        List<Throwable> handedOn = new ArrayList<>();
        RuntimeException crash = new RuntimeException("crash");
        // A new handler with a recording delegate is used rather than the installed one, so the
        // crash is counted and passed on without ending the test JVM.
        new UncaughtHandler(app, (thread, error) -> handedOn.add(error)).uncaughtException(Thread.currentThread(), crash);
        // Mode 0 is MODE_PRIVATE, and each test starts with empty preferences, so one crash reads
        // as 1.
        assertEquals(1, context.getSharedPreferences("app", 0).getInt("crash_count", 0));
        assertSame(crash, handedOn.get(0));
        // the test's app started moments ago, so starting again is a quick restart
        app.onCreate();
        assertEquals(1, context.getSharedPreferences("app", 0).getInt("quick_restarts", 0));
        // and each start runs the youtube-dl update
        StartActivityTest.runUntil(() -> context.getSharedPreferences("youtubedl-android", 0).contains("lastUpdateCheck"));
        assertTrue(context.getSharedPreferences("youtubedl-android", 0).contains("lastUpdateCheck"));
    }
}
