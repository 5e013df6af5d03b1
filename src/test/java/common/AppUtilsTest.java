/*
 * Checks how AppUtils picks an error message from a block's reason and server text. It also checks
 * that runShellCommand runs its command through the su set up by the test environment, which
 * writes each command to the file named by SU_LOG.
 */
package common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import app.settings.BlockInfo;
import errors.BlockReason;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import xyz.teleprovider.iptv.R;

@RunWith(RobolectricTestRunner.class)
public class AppUtilsTest {
    @Test
    public void errorMessagePrefersTheFixedNetworkTextThenTheServerMessageThenTheReason() {
        Context context = RuntimeEnvironment.getApplication();
        // NETWORK_ERROR keeps its fixed text over the server's; NO_MONEY prefers the server text
        // and falls back to its own string.
        assertEquals(context.getString(R.string.networkProblem),
                AppUtils.errorMessage(new BlockInfo(BlockReason.NETWORK_ERROR, "server text"), context));
        assertEquals("server text", AppUtils.errorMessage(new BlockInfo(BlockReason.NO_MONEY, "server text"), context));
        assertEquals(context.getString(R.string.noMoney), AppUtils.errorMessage(new BlockInfo(BlockReason.NO_MONEY, null), context));
        assertEquals(context.getString(R.string.unknownError), AppUtils.errorMessage(null, context));
    }

    @Test
    public void shellCommandsReachOnlyTheRootShellStandIn() throws Exception {
        Path log = Paths.get(System.getenv("SU_LOG"));
        // Deleting the log first means only this run's line can be found.
        Files.deleteIfExists(log);
        assertEquals(0, AppUtils.runShellCommand("am force-stop com.example"));
        assertTrue(Files.readAllLines(log).contains("am force-stop com.example"));
    }
}
