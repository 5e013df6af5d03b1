/*
 * Exercises the player screen end to end against the stub backend. openPlayer signs in through
 * LoginTest, builds MainActivity from the intent the login started, and waits for a current
 * channel. The tests then drive that activity, mostly with key events, and read back the URI the
 * embedded ExoPlayer holds. press advances the looper clock by 3 s so delayed key handling fires.
 * key runs only what is already due. playing gives background requests time to finish before
 * reading the current media item.
 */
package by.renvitro.iptv.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import app.auth.LoginTest;
import app.lists.ChannelAdapter;
import app.lists.EpgAdapter;
import app.settings.Channel;
import app.settings.ChannelGroup;
import app.settings.Epg;
import by.renvitro.iptv.ui.StartActivityTest;

import iptv.service.BlockService;

import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CountDownLatch;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import com.google.android.exoplayer2.Player;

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
        // The channel names and stream addresses asserted in this class come from the playlist the
        // stub backend gives this account.
        return openPlayer("1001", "1111");
    }

    public static MainActivity openPlayer(String login, String password) throws Exception {
        LoginTest.login(login, password);
        // getNextStartedActivity also removes the intent, so later checks for started activities
        // do not see it again.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        // runUntil gives up after about 2 s without failing, so a screen that never became ready
        // shows up only in later assertions.
        StartActivityTest.runUntil(() -> activity.initialized && activity.currentChannel != null);
        return activity;
    }

    public static String playing(MainActivity activity) throws InterruptedException {
        // A full runUntil pass with a false condition gives pending stream requests about 2 s
        // before the media item is read.
        StartActivityTest.runUntil(() -> false);
        return activity.player.exoPlayer.getCurrentMediaItem().localConfiguration.uri.toString();
    }

    private static void press(MainActivity activity, int keyCode) throws InterruptedException {
        activity.onKeyDown(keyCode, new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
        // The 3 s clock advance is longer than the two-second number-entry window, so a single
        // digit is committed as a channel number.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        StartActivityTest.runUntil(() -> false);
    }

    @Test
    public void playlistGroupsAndTheLastChannelAtTheNextStart() throws Exception {
        // the favourites kept on the device, in the order of their numbers
        RuntimeEnvironment.getApplication().getSharedPreferences("app", 0).edit().putStringSet("favorites", Set.of("902", "901")).commit();
        MainActivity activity = openPlayer();
        List<String> groups = new ArrayList<>();
        // Each entry joins the group name with its channel list's toString, giving strings such as
        // News[News One, News Two].
        for (ChannelGroup group : activity.groups) groups.add(group.info.name + group.channels);
        // favourites and all channels lead, the radio list joins the last group; the blocked group
        // and the blocked channel 905 are left out
        assertEquals("[Favourites[News One, News Two], All channels[News One, News Two, Kids One, Late Movie, Blocked One], "
                + "News[News One, News Two], Kids[Kids One, Late Movie, Radio One]]", groups.toString());
        assertEquals("http://stream.tvprovider.example/news1/index.m3u8", playing(activity));
        // a channel row shows its number in the number view and its name in the name view
        ChannelAdapter.ChannelViewHolder row = activity.channelAdapter.createViewHolder(activity.binding.channelList, 0);
        activity.channelAdapter.bindViewHolder(row, 0);
        assertEquals("1", ((TextView) row.itemView.findViewById(R.id.number)).getText().toString());
        assertEquals("News One", ((TextView) row.itemView.findViewById(R.id.name)).getText().toString());
        // the subscription reminder runs at the start, then every remindHours
        StartActivityTest.runUntil(() -> activity.binding.errorText.getText().length() > 0);
        assertEquals(activity.getString(R.string.expire_info, "2030.12.31"), activity.binding.errorText.getText().toString());
        // The test expects the channel chosen here to survive: a second MainActivity built without
        // an intent resumes on News Two.
        press(activity, KeyEvent.KEYCODE_2);
        MainActivity restarted = Robolectric.buildActivity(MainActivity.class).setup().get();
        StartActivityTest.runUntil(() -> restarted.currentChannel != null);
        assertEquals("News Two", restarted.currentChannel.name);
        assertEquals("http://stream.tvprovider.example/news2/index.m3u8", playing(restarted));
    }

    @Test
    public void typedNumberAndPreviousChannel() throws Exception {
        MainActivity activity = openPlayer();
        // Number 3 is Kids One; LAST_CHANNEL returns to the one before, and 9 matches no channel,
        // so News One stays.
        press(activity, KeyEvent.KEYCODE_3);
        assertEquals("http://stream.tvprovider.example/kids1/index.m3u8", playing(activity));
        press(activity, KeyEvent.KEYCODE_LAST_CHANNEL);
        assertEquals("http://stream.tvprovider.example/news1/index.m3u8", playing(activity));
        press(activity, KeyEvent.KEYCODE_9);
        assertEquals("News One", activity.currentChannel.name);
        // digits typed within two seconds of each other make one number: 1, 2, 3 is 123, no channel
        for (int key : new int[] {KeyEvent.KEYCODE_1, KeyEvent.KEYCODE_2, KeyEvent.KEYCODE_3}) {
            activity.onKeyDown(key, new KeyEvent(KeyEvent.ACTION_DOWN, key));
            // 1.5 s between digits stays inside the window, and after the last digit only 1.5 s
            // has passed, so the typed number is still on screen when checked.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        }
        assertEquals("123", activity.binding.channelNumberText.getText().toString());
        // BACK drops the pending number without switching.
        press(activity, KeyEvent.KEYCODE_BACK);
        assertEquals("News One", activity.currentChannel.name);
    }

    @Test
    public void protectedChannelAsksForTheParentKeyAndRefusesAWrongOne() throws Exception {
        MainActivity activity = openPlayer();
        // Number 4 is the protected channel: a refused key leaves the previous stream playing and
        // shows the incorrect-password toast.
        press(activity, KeyEvent.KEYCODE_4);
        submitParentKey("1234");
        assertEquals("http://stream.tvprovider.example/news1/index.m3u8", playing(activity));
        assertEquals(activity.getString(R.string.incorrectPassword), ShadowToast.getTextOfLatestToast());
        press(activity, KeyEvent.KEYCODE_4);
        submitParentKey("0000");
        assertEquals("http://stream.tvprovider.example/late1/index.m3u8", playing(activity));
    }

    public static void submitParentKey(String key) throws InterruptedException {
        // Fills the text field of the most recent dialog and sends IME_ACTION_DONE; the looper
        // then runs so the key check and any channel switch complete.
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
        // The day's 12 programmes fill two-hour slots, so the one on air is the current hour
        // divided by 2: at 15:xx it is index 7.
        assertEquals(12, day.size());
        Epg now = day.get(Calendar.getInstance().get(Calendar.HOUR_OF_DAY) / 2);
        assertEquals(now.title, activity.binding.epgName.getText().toString());
        activity.epgAdapter.setFocused(true);
        activity.epgAdapter.select(0);
        press(activity, KeyEvent.KEYCODE_SEARCH);
        assertTrue(activity.epgAdapter.getItemCount() > 0);
        for (Epg found : activity.epgAdapter.programs) assertTrue(found.title.contains("Night News"));
        // the results span days, so their rows show the day
        EpgAdapter.EpgViewHolder row = activity.epgAdapter.createViewHolder(activity.binding.epgList, 0);
        activity.epgAdapter.bindViewHolder(row, 0);
        // matches needs the whole text to fit: two dot-separated digit pairs, a space, then one
        // token without spaces.
        assertTrue(row.binding.timeText.getText().toString().matches("\\d\\d\\.\\d\\d \\S+"));
        assertEquals(R.id.time, row.binding.timeText.getId());
        Epg archived = activity.epgAdapter.programs.get(0);
        activity.epgAdapter.select(0);
        press(activity, KeyEvent.KEYCODE_DPAD_CENTER);
        // Centre on a found programme plays it from the archive. utc is its start in seconds, e.g.
        // a start of 1700000000000 ms gives utc=1700000000, and an lutc parameter follows.
        assertTrue(playing(activity).startsWith("http://stream.tvprovider.example/news1/index.m3u8?utc=" + archived.start / 1000 + "&lutc="));
    }

    @Test
    public void archiveFromAProgrammesStartSelectsAndShowsThatProgramme() throws Exception {
        MainActivity activity = openPlayer();
        StartActivityTest.runUntil(() -> activity.epgAdapter.getItemCount() > 0);
        // neither the first row nor the programme on air
        Epg from = activity.epgAdapter.programs.get(Calendar.getInstance().get(Calendar.HOUR_OF_DAY) / 2 == 1 ? 2 : 1);
        MainActivity.playChannelWithDefaults(activity, activity.currentChannel, from.start, false, 4);
        StartActivityTest.runUntil(() -> false);
        // the player stands at the programme's very start
        assertEquals(from.start, activity.getPlaybackPosition());
        assertEquals(from.title, activity.epgAdapter.getSelectedProgram().title);
        assertEquals(from.title, activity.viewModel.currentEpgData.getValue().title);
    }

    @Test
    public void aSlowReplyForAnEarlierChannelDoesNotReplaceTheNextOne() throws Exception {
        MainActivity activity = openPlayer();
        BlockService service = activity.viewModel.api;
        CountDownLatch slow = new CountDownLatch(1);
        // A dynamic proxy wraps the real service and holds getUrl for News Two on a latch. That
        // reply stays pending while key 3 switches on, and every other call passes straight
        // through.
        activity.viewModel.api = (BlockService) Proxy.newProxyInstance(BlockService.class.getClassLoader(), new Class<?>[] {BlockService.class},
                (proxy, method, args) -> {
                    if (method.getName().equals("getUrl") && ((Channel) args[0]).name.equals("News Two")) slow.await();
                    return method.invoke(service, args);
                });
        press(activity, KeyEvent.KEYCODE_2);
        press(activity, KeyEvent.KEYCODE_3);
        assertEquals("http://stream.tvprovider.example/kids1/index.m3u8", playing(activity));
        // Releasing the latch lets the late News Two reply arrive after Kids One is playing; the
        // second check shows it was dropped.
        slow.countDown();
        assertEquals("http://stream.tvprovider.example/kids1/index.m3u8", playing(activity));
    }

    /** A key, and what it sends at once. */
    public static void key(MainActivity activity, int keyCode) {
        activity.onKeyDown(keyCode, new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
        // idle runs only tasks already due at the current clock, so delayed work such as hiding a
        // panel stays pending until a test advances time.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void rewindPlaysTheLiveChannelFromTheArchive() throws Exception {
        MainActivity activity = openPlayer();
        long now = activity.getPlaybackPosition();
        key(activity, KeyEvent.KEYCODE_MEDIA_REWIND);
        key(activity, KeyEvent.KEYCODE_MEDIA_REWIND);
        // Two rewind presses read -60 s, so each press steps 30 s back.
        assertEquals("-60 s", activity.binding.seekText.getText().toString());
        assertEquals(View.VISIBLE, activity.binding.seekText.getVisibility());
        // Advancing the clock 2 s lets the pending seek apply: the channel reopens from the
        // archive, the label hides and seekOffset returns to 0.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Matcher utc = Pattern.compile("\\?utc=(\\d+)&").matcher(playing(activity));
        assertTrue(utc.find());
        // back is how far before the starting position playback begins. The range 55 to 61 s
        // allows for the 60 s offset, less the test's elapsed time, plus up to 1 s lost when utc
        // is cut to whole seconds.
        long back = now - Long.parseLong(utc.group(1)) * 1000;
        assertTrue("played " + back + " ms back", back > 55_000 && back <= 61_000);
        assertEquals(View.GONE, activity.binding.seekText.getVisibility());
        assertEquals(0, activity.seekOffset);
    }

    @Test
    public void playPausePausesAndResumes() throws Exception {
        MainActivity activity = openPlayer();
        key(activity, KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE);
        // PLAY_PAUSE toggles playWhenReady and the pause label together; MEDIA_PAUSE below only
        // pauses, and the channel switch clears that pause.
        assertFalse(activity.player.exoPlayer.getPlayWhenReady());
        assertEquals(View.VISIBLE, activity.binding.pauseText.getVisibility());
        key(activity, KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE);
        assertTrue(activity.player.exoPlayer.getPlayWhenReady());
        assertEquals(View.GONE, activity.binding.pauseText.getVisibility());
        // another channel ends the pause too
        key(activity, KeyEvent.KEYCODE_MEDIA_PAUSE);
        press(activity, KeyEvent.KEYCODE_2);
        assertEquals("News Two", activity.currentChannel.name);
        assertEquals(View.GONE, activity.binding.pauseText.getVisibility());
        key(activity, KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE);
        assertEquals(View.VISIBLE, activity.binding.pauseText.getVisibility());
    }

    @Test
    public void volumeKeysShowTheLevelUntilThePanelHidesItself() throws Exception {
        MainActivity activity = openPlayer();
        AudioManager audio = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 5, 0);
        // before is read back from the AudioManager rather than assumed to be 5.
        int before = audio.getStreamVolume(AudioManager.STREAM_MUSIC);
        key(activity, KeyEvent.KEYCODE_VOLUME_UP);
        assertEquals(before + 1, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        assertEquals(View.VISIBLE, activity.binding.volumePanel.getVisibility());
        assertEquals(before + 1, activity.binding.volumeBar.getProgress());
        assertEquals(String.valueOf(before + 1), activity.binding.volumeText.getText().toString());
        // The panel is still visible after key's idle because its hiding is scheduled for later; 4
        // s of looper clock lets that task run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertEquals(View.GONE, activity.binding.volumePanel.getVisibility());
    }

    @Test
    public void aMovieThatEndsGivesTheChannelBack() throws Exception {
        MainActivity activity = openPlayer();
        String channel = playing(activity);
        activity.startMovie(null, "http://vod.tvprovider.example/m6/index.m3u8");
        assertEquals("http://vod.tvprovider.example/m6/index.m3u8", playing(activity));
        // Calling onPlaybackStateChanged directly with STATE_ENDED plays the movie's end. The
        // activity then leaves VOD and reopens the channel URL captured before the movie.
        activity.onPlaybackStateChanged(Player.STATE_ENDED);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(activity.isVod);
        assertEquals(channel, playing(activity));
    }

    @Test
    public void epgListGoesOnToTheDayBeforeAndTheDayAfter() throws Exception {
        MainActivity activity = openPlayer();
        StartActivityTest.runUntil(() -> activity.epgAdapter.getItemCount() > 0);
        // epgDay marks the shown day; the checks below compare programme starts against it.
        long today = activity.epgDay;
        // RIGHT moves into the EPG list. With row 0 selected, UP goes past the first programme,
        // loads the previous day and selects its last row, index 11.
        key(activity, KeyEvent.KEYCODE_DPAD_RIGHT);
        activity.epgAdapter.select(0);
        key(activity, KeyEvent.KEYCODE_DPAD_UP);
        StartActivityTest.runUntil(() -> activity.epgAdapter.programs.get(0).start < today);
        List<Epg> yesterday = activity.epgAdapter.programs;
        assertEquals(12, yesterday.size());
        assertTrue(yesterday.get(0).start >= today - Duration.ofHours(25).toMillis() && yesterday.get(11).start < today);
        assertEquals(11, activity.epgAdapter.selectedIndex);
        assertEquals(yesterday.get(11).title, activity.binding.epgName.getText().toString());
        // DOWN on yesterday's last row goes forward to today, with the first row selected and the
        // list still focused.
        key(activity, KeyEvent.KEYCODE_DPAD_DOWN);
        StartActivityTest.runUntil(() -> activity.epgAdapter.programs.get(0).start >= today);
        assertEquals(today, activity.epgDay);
        assertTrue(activity.epgAdapter.isFirst() && activity.epgAdapter.focused);
    }
}
