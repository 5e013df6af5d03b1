package app.ui.callbacks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.ViewModelProvider;

import app.progress.ProgressStateData;
import app.state.LoadState;
import by.renvitro.iptv.ui.StartActivity;
import by.renvitro.iptv.ui.StartActivityTest;
import by.renvitro.iptv.ui.main.MainActivity;
import by.renvitro.iptv.ui.main.PlayerScreenTest;
import errors.BlockReason;
import speedtest.SpeedResult;
import speedtest.SpeedTestDialog;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class SettingsDialogsTest {
    @Before
    public void setUp() throws Exception {
        StartActivityTest.startBackend();
    }

    /** Opens one of the settings dialog's lists (0 tariff, 1 server) and picks an entry. */
    private static void choose(MainActivity activity, int kind, int index) throws InterruptedException {
        new ClickHandler(activity, kind).onClick(null);
        ListView list = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        shadowOf(list).performItemClick(index);
        shadowOf(Looper.getMainLooper()).idle();
        StartActivityTest.runUntil(() -> activity.viewModel.loadState.getValue() != LoadState.LOADING);
    }

    @Test
    public void tariffChangeReloadsAndARefusedOneShowsItsError() throws Exception {
        MainActivity activity = PlayerScreenTest.openPlayer();
        choose(activity, 0, 1);
        assertEquals(11, activity.api.getSettings().tariff);
        assertEquals(LoadState.COMPLETE, activity.viewModel.loadState.getValue());
        choose(activity, 0, 2);
        assertEquals(11, activity.api.getSettings().tariff);
        assertEquals(BlockReason.NETWORK_ERROR, activity.viewModel.error.getValue().reason);
    }

    @Test
    public void serverChangeIsKeptAndTheAppStartsAgain() throws Exception {
        MainActivity activity = PlayerScreenTest.openPlayer();
        choose(activity, 1, 1);
        assertEquals(2, activity.getSharedPreferences("app", 0).getInt("server_ed", 0));
        assertEquals(StartActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void speedTestMeasuresEachServer() throws Exception {
        MainActivity activity = PlayerScreenTest.openPlayer();
        new ClickHandler(activity, 2).onClick(null);
        shadowOf(Looper.getMainLooper()).idle();
        SpeedTestDialog dialog = (SpeedTestDialog) activity.getSupportFragmentManager().findFragmentByTag("SpeedTest");
        ProgressStateData state = new ViewModelProvider(dialog).get(ProgressStateData.class);
        StartActivityTest.runUntil(() -> state.text.getValue() != null);
        List<SpeedResult> results = state.text.getValue();
        assertEquals(2, results.size());
        for (SpeedResult result : results) assertTrue(!result.failed && result.speed > 0);
    }

    @Test
    public void sleepTimerWarnsThenPowersOffThroughSuAndAKeyCancelsIt() throws Exception {
        MainActivity activity = PlayerScreenTest.openPlayer();
        activity.api.getSettings().sleepHours = 1;
        activity.onUserInteraction();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(61));
        assertTrue(activity.viewModel.rebootPending.getValue());
        activity.onUserInteraction();
        assertTrue(!activity.viewModel.rebootPending.getValue());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(60).plusSeconds(61));
        String su = new String(Files.readAllBytes(Paths.get(System.getenv("SU_LOG"))));
        assertTrue(su, su.trim().endsWith("reboot -p"));
    }
}
