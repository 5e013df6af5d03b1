/*
 * Checks the bus listener's lifecycle, with a bare AppCompatActivity as owner. A listener
 * registered for one event class receives only instances of that class. Once the owner is
 * destroyed, later publishes no longer reach it.
 */
package by.renvitro.iptv.bus;

import static org.junit.Assert.assertEquals;


import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.List;

import events.OpenHomeEvent;
import events.OpenMainEvent;
import kotlin.Unit;
import kotlin.jvm.JvmClassMappingKt;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import xyz.teleprovider.iptv.R;

@RunWith(RobolectricTestRunner.class)
public class BusTest {
    public static class HostActivity extends AppCompatActivity {
    }

    @Test
    public void deliversOnlyMatchingEventsUntilTheOwnerIsDestroyed() {
        ActivityController<HostActivity> controller = Robolectric.buildActivity(HostActivity.class);
        // The theme is set before setup because an AppCompatActivity needs an AppCompat theme when
        // its content is created.
        controller.get().setTheme(R.style.AppTheme);
        controller.setup();
        List<Object> received = new ArrayList<>();
        // listen takes a Kotlin class, so the Java class is converted, and the lambda returns Unit
        // to fit Kotlin's function type.
        Bus.INSTANCE.listen(controller.get(), JvmClassMappingKt.getKotlinClass(OpenHomeEvent.class), event -> {
            received.add(event);
            return Unit.INSTANCE;
        });

        Bus.INSTANCE.publish(OpenMainEvent.INSTANCE);
        Bus.INSTANCE.publish(OpenHomeEvent.INSTANCE);
        assertEquals(List.of(OpenHomeEvent.INSTANCE), received);

        controller.destroy();
        Bus.INSTANCE.publish(OpenHomeEvent.INSTANCE);
        assertEquals(1, received.size());
    }
}
