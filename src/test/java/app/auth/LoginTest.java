/*
 * Robolectric tests for the login screen: login() drives the real StartActivity to the
 * AuthFragment, fills and submits the form, and waits for the view model to leave LOADING. A good
 * login starts MainActivity and stores the login; refused ones stay on the login screen, set the
 * view model's error reason and show its message in a dialog. The test backend starts before each
 * test.
 */
package app.auth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import app.settings.ChannelGroup;
import app.ui.binding.LoginFormBindingBase;
import app.ui.binding.ServiceHolder;
import by.renvitro.iptv.ui.StartActivity;
import by.renvitro.iptv.ui.StartActivityTest;
import by.renvitro.iptv.ui.main.MainActivity;
import errors.BlockReason;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import xyz.teleprovider.iptv.R;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    @Before
    public void startBackend() throws Exception {
        StartActivityTest.startBackend();
    }

    /** Starts the app, types the login and password on the login screen and submits them. */
    public static StartActivity login(String login, String password) throws Exception {
        StartActivity activity = Robolectric.buildActivity(StartActivity.class).setup().get();
        // The login screen is not the first fragment shown, so the container is polled until it
        // holds the AuthFragment.
        StartActivityTest.runUntil(() -> activity.getSupportFragmentManager().findFragmentById(R.id.container) instanceof AuthFragment);
        Fragment auth = activity.getSupportFragmentManager().findFragmentById(R.id.container);
        LoginFormBindingBase form = DataBindingUtil.findBinding(auth.getView());
        form.hintField.setText(login);
        form.passwordField.setText(password);
        form.submitButton.performClick();
        LoginViewModel model = form.mViewModel;
        // Returning only after LOADING ends means the answer, good or refused, is applied before
        // the caller checks it.
        StartActivityTest.runUntil(() -> model.loadState.getValue() != app.state.LoadState.LOADING);
        return activity;
    }

    @Test
    public void goodLoginOpensThePlayerScreenAndIsStored() throws Exception {
        login("1001", "1111");
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("1001", app.movies2.AppUtils.getLogin(RuntimeEnvironment.getApplication()));
        // another account's block list takes the place of the first one's: 1006 blocks no group
        login("1006", "6666");
        // Collects the names of the groups the channel API now holds; after logging in as 1006,
        // the Blocked group must be among them.
        List<String> groups = new ArrayList<>();
        for (ChannelGroup group : ServiceHolder.api.getChannels().getValue()) groups.add(group.info.name);
        assertTrue(groups.toString(), groups.contains("Blocked"));
    }

    @Test
    public void refusedLoginsShowTheirErrorAndStayOnTheLoginScreen() throws Exception {
        // Each row is login, password and the expected block reason: a wrong password and an
        // unknown login both give LOGIN_NOT_FOUND, and accounts 1002 and 1003 both give NO_MONEY.
        String[][] cases = {{"1001", "9999", "LOGIN_NOT_FOUND"}, {"7777", "1111", "LOGIN_NOT_FOUND"},
                {"1002", "2222", "NO_MONEY"}, {"1003", "3333", "NO_MONEY"}};
        for (String[] c : cases) {
            StartActivity activity = login(c[0], c[1]);
            Fragment auth = activity.getSupportFragmentManager().findFragmentById(R.id.container);
            LoginFormBindingBase form = DataBindingUtil.findBinding(auth.getView());
            // The login is the assertion message, so a failure names the account that failed.
            assertEquals(c[0], BlockReason.valueOf(c[2]), form.mViewModel.error.getValue().reason);
            Dialog dialog = ShadowDialog.getLatestDialog();
            // The dialog must show the text errorMessage builds from the same stored error, so the
            // message and the reason agree.
            assertEquals(common.AppUtils.errorMessage(form.mViewModel.error.getValue(), activity),
                    ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
            // No activity start is recorded, so the app stays on the login screen.
            assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        }
    }
}
