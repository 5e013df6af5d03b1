package by.renvitro.iptv.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import app.auth.LoginTest;
import app.settings.ChannelGroup;
import app.settings.Epg;
import by.renvitro.iptv.ui.StartActivityTest;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Set;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import xyz.teleprovider.iptv.R;

@RunWith(RobolectricTestRunner.class)
public class PlayerScreenTest {
    @Before
    public void setUp() throws Exception {
        StartActivityTest.startBackend();
    }

    /** Logs in as 1001 and opens the player screen the login leads to, once its groups are loaded. */
    public static MainActivity openPlayer() throws Exception {
        return openPlayer("1001", "1111");
    }

    public static MainActivity openPlayer(String login, String password) throws Exception {
        LoginTest.login(login, password);
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        StartActivityTest.runUntil(() -> activity.initialized && activity.currentChannel != null);
        return activity;
    }

    public static String playing(MainActivity activity) throws InterruptedException {
        StartActivityTest.runUntil(() -> false);
        return activity.player.exoPlayer.getCurrentMediaItem().localConfiguration.uri.toString();
    }

    private static void press(MainActivity activity, int keyCode) throws InterruptedException {
        activity.onKeyDown(keyCode, new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        StartActivityTest.runUntil(() -> false);
    }

    @Test
    public void playlistGroupsAndTheLastChannelAtTheNextStart() throws Exception {
        // the favourites kept on the device, in the order of their numbers
        RuntimeEnvironment.getApplication().getSharedPreferences("app", 0).edit().putStringSet("favorites", Set.of("902", "901")).commit();
        MainActivity activity = openPlayer();
        List<String> groups = new ArrayList<>();
        for (ChannelGroup group : activity.groups) groups.add(group.info.name + group.channels);
        // favourites and all channels lead, the radio list joins the last group; the blocked group
        // and the blocked channel 905 are left out
        assertEquals("[Favourites[News One, News Two], All channels[News One, News Two, Kids One, Late Movie, Blocked One], "
                + "News[News One, News Two], Kids[Kids One, Late Movie, Radio One]]", groups.toString());
        assertEquals("http://stream.tvprovider.example/news1/index.m3u8", playing(activity));
        // the subscription reminder runs at the start, then every remindHours
        StartActivityTest.runUntil(() -> activity.binding.errorText.getText().length() > 0);
        assertEquals(activity.getString(R.string.expire_info, "2030.12.31"), activity.binding.errorText.getText().toString());
        press(activity, KeyEvent.KEYCODE_2);
        MainActivity restarted = Robolectric.buildActivity(MainActivity.class).setup().get();
        StartActivityTest.runUntil(() -> restarted.currentChannel != null);
        assertEquals("News Two", restarted.currentChannel.name);
        assertEquals("http://stream.tvprovider.example/news2/index.m3u8", playing(restarted));
    }

    @Test
    public void typedNumberAndPreviousChannel() throws Exception {
        MainActivity activity = openPlayer();
        press(activity, KeyEvent.KEYCODE_3);
        assertEquals("http://stream.tvprovider.example/kids1/index.m3u8", playing(activity));
        press(activity, KeyEvent.KEYCODE_LAST_CHANNEL);
        assertEquals("http://stream.tvprovider.example/news1/index.m3u8", playing(activity));
        press(activity, KeyEvent.KEYCODE_9);
        assertEquals("News One", activity.currentChannel.name);
        // digits typed within two seconds of each other make one number: 1, 2, 3 is 123, no channel
        for (int key : new int[] {KeyEvent.KEYCODE_1, KeyEvent.KEYCODE_2, KeyEvent.KEYCODE_3}) {
            activity.onKeyDown(key, new KeyEvent(KeyEvent.ACTION_DOWN, key));
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        }
        assertEquals("123", activity.binding.channelNumberText.getText().toString());
        press(activity, KeyEvent.KEYCODE_BACK);
        assertEquals("News One", activity.currentChannel.name);
    }

    @Test
    public void protectedChannelAsksForTheParentKeyAndRefusesAWrongOne() throws Exception {
        MainActivity activity = openPlayer();
        press(activity, KeyEvent.KEYCODE_4);
        submitParentKey("1234");
        assertEquals("http://stream.tvprovider.example/news1/index.m3u8", playing(activity));
        assertEquals(activity.getString(R.string.incorrectPassword), ShadowToast.getTextOfLatestToast());
        press(activity, KeyEvent.KEYCODE_4);
        submitParentKey("0000");
        assertEquals("http://stream.tvprovider.example/late1/index.m3u8", playing(activity));
    }

    public static void submitParentKey(String key) throws InterruptedException {
        EditText field = ShadowDialog.getLatestDialog().findViewById(R.id.text);
        field.setText(key);
        field.onEditorAction(EditorInfo.IME_ACTION_DONE);
        StartActivityTest.runUntil(() -> false);
    }

    @Test
    public void epgOfTheDaySearchAndArchive() throws Exception {
        MainActivity activity = openPlayer();
        StartActivityTest.runUntil(() -> activity.epgAdapter.getItemCount() > 0);
        List<Epg> day = activity.epgAdapter.programs;
        assertEquals(12, day.size());
        Epg now = day.get(Calendar.getInstance().get(Calendar.HOUR_OF_DAY) / 2);
        assertEquals(now.title, activity.binding.epgName.getText().toString());
        activity.epgAdapter.setFocused(true);
        activity.epgAdapter.select(0);
        press(activity, KeyEvent.KEYCODE_SEARCH);
        assertTrue(activity.epgAdapter.getItemCount() > 0);
        for (Epg found : activity.epgAdapter.programs) assertTrue(found.title.contains("Night News"));
        Epg archived = activity.epgAdapter.programs.get(0);
        activity.epgAdapter.select(0);
        press(activity, KeyEvent.KEYCODE_DPAD_CENTER);
        assertTrue(playing(activity).startsWith("http://stream.tvprovider.example/news1/index.m3u8?utc=" + archived.start / 1000 + "&lutc="));
    }
}
