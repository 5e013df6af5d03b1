/*
 * Static UI helpers: an error dialog whose text comes from AppUtils.errorMessage, a settings
 * launcher that falls back through three targets, a soft keyboard request, and a dialog around a
 * given view with a transparent window.
 */
package common;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import app.settings.BlockInfo;

import xyz.teleprovider.iptv.R;

public final class UiHelper {

    public static final UiHelper instance = new UiHelper();

    private UiHelper() {}

    public static final void showErrorDialog(Context context, BlockInfo error) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);

        builder.setMessage(AppUtils.errorMessage(error, context));
        builder.setPositiveButton(R.string.ok, null);

        AlertDialog dialog = builder.show();
        // The message view can be looked up only after the dialog is shown, which is why show()
        // comes first. setTextSize with one argument uses scaled pixels.
        TextView message = dialog.findViewById(android.R.id.message);

        if (message != null) message.setTextSize(30f);

    }

    /**
     * Tries a device-specific settings activity first, then the Android TV settings activity, then
     * the generic Settings screen. startActivity throws when a component is missing, which moves
     * on to the next target. A failure on the last target is not caught.
     */
    public static final void openSettings(Context context) {
        try {
            Intent intent = new Intent();
            intent.setComponent(new ComponentName("com.wyst.mboxsettings",
                    "com.wyst.mboxsettings.MainActivity"));
            // NEW_TASK lets a non-activity context start the screen, and CLEAR_TASK clears that
            // activity's existing task before it starts.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            context.startActivity(intent);
        } catch (Throwable ignored) {
            try {
                Intent intent = new Intent();
                intent.setComponent(new ComponentName("com.android.tv.settings",
                        "com.android.tv.settings.MainSettings"));
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                context.startActivity(intent);
            } catch (Throwable ignored2) {
                Intent intent = new Intent(Settings.ACTION_SETTINGS);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                context.startActivity(intent);
            }
        }
    }

    public static final void showKeyboard(View view) {
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(view, 0);
        }
    }

    public static final AlertDialog showViewDialog(Context context, View view) {
        AlertDialog a = new AlertDialog.Builder(context).setView(view).show();
        Window window = a.getWindow();
        // The transparent window background leaves only the given view's own background visible.
        if (window != null) window.setBackgroundDrawableResource(android.R.color.transparent);

        return a;
    }
}
