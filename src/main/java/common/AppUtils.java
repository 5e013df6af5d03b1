/*
 * Static app helpers: one turns a BlockInfo into user-facing text, one reads a string resource in
 * a chosen locale, one streams an APK file into a PackageInstaller session and commits it with a
 * broadcast to InstallReceiver, and one runs a command through su and returns its exit code.
 */
package common;

import android.annotation.SuppressLint;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInstaller;
import android.content.res.Configuration;

import by.renvitro.iptv.receivers.InstallReceiver;

import app.settings.BlockInfo;

import kotlin.io.ByteStreamsKt;
import kotlin.io.CloseableKt;

import java.io.File;
import java.io.FileInputStream;
import java.io.OutputStream;
import java.util.Locale;

import logging.Logger;

import errors.BlockReason;

import xyz.teleprovider.iptv.R;

public final class AppUtils {
    /**
     * Picks the text in priority order. A NETWORK_ERROR reason always gives the networkProblem
     * string. Otherwise the error's own message wins when it is non-null. Otherwise the reason
     * maps to a string resource, and a null error or null reason gives unknownError. Example:
     * reason BLOCKED with a null message gives blockedByAdmin, while the same reason with a
     * message returns that message.
     */
    public static final String errorMessage(BlockInfo error, Context context) {
        BlockReason blockReason;
        int messageRes;
        String str;
        if (error == null) {
            blockReason = null;
        } else {
            blockReason = error.reason;
        }

        if (blockReason == BlockReason.NETWORK_ERROR) {
            str = context.getString(R.string.networkProblem);
        } else {

            if (error == null) {
                str = null;
            } else {
                str = error.message;
            }
            if (str == null) {
                if(error == null) {
                    blockReason = null;
                } else {
                    blockReason = error.reason;
                }

                if (blockReason == null) {
                    messageRes = R.string.unknownError;
                } else {
                    switch (blockReason) {
                        case UNKNOWN_ERROR:
                            messageRes = R.string.unknownError;
                            break;
                        case NO_ERROR:
                            messageRes = R.string.empty;
                            break;
                        case LOGIN_NOT_FOUND:
                            messageRes = R.string.loginFailed;
                            break;
                        case BLOCKED:
                            messageRes = R.string.blockedByAdmin;
                            break;
                        case NO_MONEY:
                            messageRes = R.string.noMoney;
                            break;
                        case BLOCKED_BY_QUOTA:
                            messageRes = R.string.blockedByQuota;
                            break;
                        case BLOCKED_BY_IP:
                            messageRes = R.string.blockedByIP;
                            break;
                        case NETWORK_ERROR:
                            messageRes = R.string.networkProblem;
                            break;
                        case INCORRECT_PARENT_PASS:
                            messageRes = R.string.incorrectPassword;
                            break;
                        default:
                            // Any enum constant not listed above reaches this branch and throws.
                            throw new kotlin.NoWhenBranchMatchedException();
                    }
                }
                str = context.getString(messageRes);
            }
        }
        return str;

    }

    /**
     * Copies the current configuration, sets the given locale on the copy and reads the resource
     * through a context built from it. The text comes back in that locale while the app's own
     * configuration stays unchanged.
     */
    public static final String getLocalizedString(Context context, int id, Locale locale) {
        Configuration config = new Configuration(context.getResources().getConfiguration());

        config.setLocale(locale);

        Context localizedContext = context.createConfigurationContext(config);

        return localizedContext.getText(id).toString();
    }

    /**
     * Copies the whole file into a new full-install session under the file's name, declaring its
     * length up front, then commits. The install result arrives later as a broadcast to
     * InstallReceiver.
     */
    @SuppressLint({"UnspecifiedImmutableFlag"})
    public static final void installApk(Context context, File apk) {
        try {
            FileInputStream fInput = new FileInputStream(apk);
            Throwable inputFailure = null;
            try {
                System.out.println("installApkNew");
                PackageInstaller coreInstaller = context.getPackageManager().getPackageInstaller();
                PackageInstaller.SessionParams params = new PackageInstaller.SessionParams(
                        PackageInstaller.SessionParams.MODE_FULL_INSTALL);
                long length = apk.length();
                int sessionId = coreInstaller.createSession(params);
                PackageInstaller.Session session = coreInstaller.openSession(sessionId);
                OutputStream sessionStream = session.openWrite(apk.getName(), 0, length);
                Throwable streamFailure = null;
                try {
                    // fsync flushes the copied bytes to the session before the stream closes. If
                    // either step throws, the session is abandoned before the error propagates.
                    ByteStreamsKt.copyTo(fInput, sessionStream, 8192);
                    session.fsync(sessionStream);
                } catch (Throwable streamError) {
                    streamFailure = streamError;
                    session.abandon();
                    throw streamError;
                } finally {
                    // closeFinally closes the stream. When an error is already in flight, a close
                    // failure is attached to it rather than replacing it.
                    CloseableKt.closeFinally(sessionStream, streamFailure);
                }
                System.out.println("wrote");
                Intent intent = new Intent(context, InstallReceiver.class);

                // The request code is the file name's hashCode, so files with the same name share
                // one PendingIntent, and FLAG_UPDATE_CURRENT updates it with the new intent.
                PendingIntent pendingIntent = PendingIntent.getBroadcast(
                        context, apk.getName().hashCode(), intent, PendingIntent.FLAG_UPDATE_CURRENT);
                System.out.println("pre commit");
                session.commit(pendingIntent.getIntentSender());
                session.close();
                System.out.println("close");
            } catch (Throwable inputError) {
                inputFailure = inputError;
                throw inputError;
            } finally {
                CloseableKt.closeFinally(fInput, inputFailure);
            }
        } catch (Throwable e) {
            // Any failure, checked ones included, leaves the method as the original throwable even
            // though the signature declares none.
            throw sneakyThrow(e);
        }
    }

    /**
     * Blocks the calling thread until the command finishes. Any throwable, such as su failing to
     * start or the wait being interrupted, makes it return -1.
     */
    public static final int runShellCommand(String cmd) {
        Logger.log("runCommand " + cmd);
        int exitCode = -1;
        try {
            Process process = Runtime.getRuntime().exec(new String[]{"su", "-c", cmd});
            exitCode = process.waitFor();
            Logger.log(exitCode);
        } catch (Throwable ignored) {
            exitCode = -1;
        }

        return exitCode;
    }

    // Rethrows any throwable, checked ones included, without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the throwable propagates as it is. The
        // RuntimeException return type lets callers write throw sneakyThrow(e).
        throw (T) thrown;
    }
}
