/*
 * Follows the app through the activity starts it makes, in one Robolectric test. Each polling pass
 * runs the main looper, takes at most one newly started intent and builds its activity. The screen
 * reported is therefore the last one built once start.seconds of wall time (default 5) have
 * passed. Only then is the decor view walked for texts and drawn.
 */
package by.renvitro.iptv;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import by.renvitro.iptv.ui.StartActivity;
import by.renvitro.iptv.ui.StartActivityTest;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import app.auth.LoginTest;

/**
 * The README's start command (left out of the normal test run): starts the stub backend, launches
 * the app from its launcher activity (and signs in with -Dstart.login/-Dstart.password if given), follows the activities it starts, lets the main looper run,
 * then prints the screen shown with its texts and saves the window as target/start.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w960dp-h540dp-land")
public class StartApp {
    @Test
    public void start() throws Exception {
        StartActivityTest.startBackend();
        String login = System.getProperty("start.login");
        // A missing start.password becomes an empty string.
        Activity activity = login == null ? Robolectric.buildActivity(StartActivity.class).setup().get()
                : LoginTest.login(login, System.getProperty("start.password", ""));
        long seconds = Long.getLong("start.seconds", 5);
        // Each runUntil with a never-true condition takes at least 2 s (100 idles with 20 ms
        // sleeps). With the default 5 s there are about three passes, so at most three hops in a
        // chain of starts are followed.
        for (long end = System.currentTimeMillis() + seconds * 1000; System.currentTimeMillis() < end; ) {
            StartActivityTest.runUntil(() -> false);
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next != null) {
                // The intent is handed to the controller too, so the new activity sees its extras.
                activity = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName())
                        .asSubclass(Activity.class), next).setup().get();
            }
        }
        System.out.println("Activity: " + activity.getClass().getName());
        if (activity instanceof FragmentActivity) {
            for (Fragment fragment : ((FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
                System.out.println("Fragment: " + fragment.getClass().getName());
            }
        }
        View root = activity.getWindow().getDecorView();
        printTexts(root);
        // createBitmap rejects zero sizes, so a window never laid out still yields a 1×1 image.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/start.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Window saved as target/start.png");
    }

    private static void printTexts(View view) {
        // isShown also checks every ancestor's visibility, so text inside a hidden container is
        // skipped.
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().length() > 0) {
            System.out.println("Text: " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
