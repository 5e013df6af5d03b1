/*
 * Robolectric tests for settings actions reached through ClickHandler and the main menu: tariff
 * and server changes, the speed test, the sleep timer, the account info and the login change. Each
 * test opens the player against the started backend. Most then wait until the view model leaves
 * LOADING, or until the next activity is started. Shell commands run through su are read back from
 * the file named by the SU_LOG environment variable.
 */
package app.ui.callbacks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProvider;

import app.progress.ProgressStateData;
import app.state.LoadState;
import by.renvitro.iptv.ui.StartActivity;
import by.renvitro.iptv.ui.StartActivityTest;
import by.renvitro.iptv.ui.main.MainActivity;
import by.renvitro.iptv.ui.main.PlayerScreenTest;
import errors.BlockReason;
import speedtest.SpeedResult;
import ui.binding.ControlPanelBinding;
import ui.binding.LoginBindingBase;
import ui.binding.MainMenuBinding;
import ui.binding.TitleInfoBinding;
import xyz.teleprovider.iptv.R;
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
        // The kind chooses the action. Here 0 is tariff and 1 is server, and the speed test below
        // uses 2. The view is null because the handler is built for this kind.
        new ClickHandler(activity, kind).onClick(null);
        ListView list = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        shadowOf(list).performItemClick(index);
        shadowOf(Looper.getMainLooper()).idle();
        // Idling runs the click's posted work, and the wait covers the reload the choice starts.
        StartActivityTest.runUntil(() -> activity.viewModel.loadState.getValue() != LoadState.LOADING);
    }

    @Test
    public void tariffChangeReloadsAndARefusedOneShowsItsError() throws Exception {
        MainActivity activity = PlayerScreenTest.openPlayer();
        choose(activity, 0, 1);
        // The entry at index 1 sets tariff 11, and the reload completes.
        assertEquals(11, activity.api.getSettings().tariff);
        assertEquals(LoadState.COMPLETE, activity.viewModel.loadState.getValue());
        choose(activity, 0, 2);
        assertEquals(11, activity.api.getSettings().tariff);
        // The entry at index 2 is refused. The tariff stays 11, and the error is NETWORK_ERROR.
        assertEquals(BlockReason.NETWORK_ERROR, activity.viewModel.error.getValue().reason);
    }

    @Test
    public void serverChangeIsKeptAndTheAppStartsAgain() throws Exception {
        MainActivity activity = PlayerScreenTest.openPlayer();
        choose(activity, 1, 1);
        // Choosing index 1 stores 2 under "server_ed". The next started activity is StartActivity.
        assertEquals(2, activity.getSharedPreferences("app", 0).getInt("server_ed", 0));
        assertEquals(StartActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void speedTestMeasuresEachServerAndReportsAFailedOne() throws Exception {
        MainActivity activity = PlayerScreenTest.openPlayer();
        new ClickHandler(activity, 2).onClick(null);
        shadowOf(Looper.getMainLooper()).idle();
        // The dialog is found by its "SpeedTest" tag once the looper has run the click.
        SpeedTestDialog dialog = (SpeedTestDialog) activity.getSupportFragmentManager().findFragmentByTag("SpeedTest");
        // The view model is scoped to the dialog, and its text holds the list of results rather
        // than a string.
        ProgressStateData state = new ViewModelProvider(dialog).get(ProgressStateData.class);
        StartActivityTest.runUntil(() -> state.text.getValue() != null);
        List<SpeedResult> results = state.text.getValue();
        assertEquals(2, results.size());
        // A passing server has a speed above zero and is not marked as failed.
        assertTrue(!results.get(0).failed && results.get(0).speed > 0);
        // the second server's test file is missing
        assertTrue(results.get(1).failed);
    }

    @Test
    public void sleepTimerWarnsThenPowersOffThroughSuAndAKeyCancelsIt() throws Exception {
        MainActivity activity = PlayerScreenTest.openPlayer();
        activity.api.getSettings().sleepHours = 1;
        // With sleepHours set to 1, the interaction starts the count.
        activity.onUserInteraction();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(61));
        // After 61 minutes without input, rebootPending shows the warning.
        assertTrue(activity.viewModel.rebootPending.getValue());
        activity.onUserInteraction();
        // Any further interaction clears the warning and restarts the count.
        assertTrue(!activity.viewModel.rebootPending.getValue());
        // The count runs again from the last interaction, so 60 minutes and 61 seconds pass the
        // hour and the warning's grace time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(60).plusSeconds(61));
        String su = new String(Files.readAllBytes(Paths.get(System.getenv("SU_LOG"))));
        // Power-off is done by the su command "reboot -p", which is the last line written.
        assertTrue(su, su.trim().endsWith("reboot -p"));
    }

    private static <T extends ViewDataBinding> T latestDialogBinding() {
        // The binding sits below the dialog's decor view, so it is searched for.
        return bindingIn(ShadowDialog.getLatestDialog().getWindow().getDecorView());
    }

    /**
     * A depth-first search: the first view with a binding wins, and null comes back when no view
     * has one.
     */
    private static <T extends ViewDataBinding> T bindingIn(View view) {
        T binding = DataBindingUtil.getBinding(view);
        for (int i = 0; binding == null && view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            binding = bindingIn(((ViewGroup) view).getChildAt(i));
        }
        return binding;
    }

    @Test
    public void menuOpensTheAccountInfoAndTheSettingsWhereTheUserChanges() throws Exception {
        MainActivity activity = PlayerScreenTest.openPlayer();
        activity.onKeyDown(KeyEvent.KEYCODE_MENU, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU));
        MainMenuBinding menu = latestDialogBinding();
        // fourthButton opens the account info.
        menu.fourthButton.performClick();
        TitleInfoBinding info = latestDialogBinding();
        // It shows the current login and, on the next line, the account's expiry.
        assertEquals(activity.getString(R.string.login_info, "1001"), info.titleText.getText().toString());
        assertEquals(activity.getString(R.string.expire_info, "2030.12.31"), info.subtitleText.getText().toString());
        // Opens the menu again, because the info dialog replaced it.
        activity.showMenu();
        ((MainMenuBinding) latestDialogBinding()).primaryButton.performClick();
        ((ControlPanelBinding) latestDialogBinding()).firstButton.performClick();
        LoginBindingBase form = latestDialogBinding();
        form.loginField.setText("7777");
        form.passwordField.setText("1");
        form.changeButton.performClick();
        // A refused login clears the fields and keeps the old login 1001.
        StartActivityTest.runUntil(() -> form.loginField.getText().length() == 0);
        assertEquals("1001", app.movies2.AppUtils.getLogin(activity));
        form.loginField.setText("1004");
        form.passwordField.setText("4444");
        form.changeButton.performClick();
        // An accepted login is stored, and StartActivity is started again.
        StartActivityTest.runUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        assertEquals("1004", app.movies2.AppUtils.getLogin(activity));
        assertEquals(StartActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }
}
