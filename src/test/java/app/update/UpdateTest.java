/*
 * Tests the update step in StartActivity. With two updates offered, UpdateFragment lists the ones
 * that apply and keeps them in a view model. It then downloads and installs each through su and
 * records a failure on that item rather than stopping. Once the list is done, the login screen
 * follows, and a later package-replaced broadcast starts the app again.
 */
package app.update;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.lifecycle.ViewModelProvider;

import app.auth.AuthFragment;
import by.renvitro.iptv.ui.StartActivity;
import by.renvitro.iptv.ui.StartActivityTest;
import items.ItemState;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import xyz.teleprovider.iptv.R;

@RunWith(RobolectricTestRunner.class)
public class UpdateTest {
    @Before
    public void setUp() throws Exception {
        StartActivityTest.startBackend();
        // The system property stub.updates, set to "two", chooses the list of updates that the
        // backend offers.
        System.setProperty("stub.updates", "two");
    }

    @Test
    public void updatesDownloadAndInstallAFailedOneShowsItsErrorThenTheLoginFollows() throws Exception {
        // setup() runs the activity to the resumed state, which starts the update check.
        StartActivity activity = Robolectric.buildActivity(StartActivity.class).setup().get();
        StartActivityTest.runUntil(() -> activity.getSupportFragmentManager().findFragmentById(R.id.container) instanceof UpdateFragment);
        UpdateFragment fragment = (UpdateFragment) activity.getSupportFragmentManager().findFragmentById(R.id.container);
        // The list belongs to the fragment's view model, so it lasts longer than the fragment's
        // view.
        List<ItemState> items = new ViewModelProvider(fragment).get(UpdateViewModel.class).items;
        // the older version does not apply
        assertEquals(2, items.size());
        // The status names the two applicable items, one per line.
        assertEquals("Helper\nTV Provider", new ViewModelProvider(fragment).get(UpdateViewModel.class).statusText.get());
        // the screen's view made again keeps its list
        activity.getSupportFragmentManager().beginTransaction().detach(fragment).commitNow();
        activity.getSupportFragmentManager().beginTransaction().attach(fragment).commitNow();
        assertEquals(2, items.size());
        // The clock advances until the login screen replaces the update screen, even though one
        // item failed.
        StartActivityTest.runClockUntil(() -> activity.getSupportFragmentManager().findFragmentById(R.id.container) instanceof AuthFragment);
        assertNotNull(items.get(0).error);
        assertNull(items.get(1).error);
        assertTrue(items.get(1).installed.get());
        // The installed item's progress has reached 100.
        assertEquals(100, items.get(1).progress.get());
        String su = new String(Files.readAllBytes(Paths.get(System.getenv("SU_LOG"))));
        // the path is quoted for the shell: the file name has a space
        assertTrue(su, su.contains("pm install -r '") && su.contains("TV Provider-2.apk'"));
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.container) instanceof AuthFragment);
        // after its own update the app is started again
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(Intent.ACTION_MY_PACKAGE_REPLACED)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName()));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(StartActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }
}
