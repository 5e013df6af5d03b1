/*
 * Launch screen that drives navigation through the Bus. onCreate returns early once a power-off
 * broadcast has been seen. Otherwise it force-stops another package through a shell command,
 * empties the cache directory, starts a remote config fetch, inflates the layout, subscribes one
 * listener per event type and shows StartFragment in the container. The listeners swap the
 * container's fragment, open settings or start MainActivity over a cleared task, and each
 * subscription ends when this instance is destroyed. Key releases are counted to open settings,
 * and a new intent restarts the activity.
 */
package by.renvitro.iptv.ui;

import app.runtime.FrameMatcher;

import app.ads.AdFragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.databinding.DataBindingUtil;

import app.auth.AuthFragment;

import app.ui.binding.FrameLayoutBinding;

import by.renvitro.iptv.bus.Bus;
import by.renvitro.iptv.receivers.PowerOffReceiver;
import by.renvitro.iptv.ui.main.MainActivity;

import events.OpenDetailEvent;
import events.OpenHomeEvent;
import events.OpenListEvent;
import events.OpenMainEvent;
import events.OpenPanelEvent;
import events.SettingsEvent;
import events.UpdateCompleteEvent;

import com.google.firebase.ktx.Firebase;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.ktx.RemoteConfigKt;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import logging.Logger;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;


import start.StartFragment;

import app.update.UpdateFragment;

import common.AppUtils;
import common.UiHelper;

import xyz.teleprovider.iptv.R;

public final class StartActivity extends AppCompatActivity {

    public static final int DEFAULT_STATE = 0;
    /**
     * Counts MENU or INFO key releases in a row; any other key resets it to 0, and reaching 3
     * opens settings and resets it.
     */
    public int pressCount = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When PowerOffReceiver has set its flag, the activity stays up with no layout, listeners
        // or fragment, because everything below is skipped.
        if (PowerOffReceiver.powerOffRequested) {
            return;
        }
        AppUtils.runShellCommand("am force-stop com.google.android.youtube.tv");
        var cacheDir = getCacheDir();
        if (cacheDir != null) {
            // listFiles gives null when the directory can't be read. Each direct entry is deleted;
            // File.delete fails on a directory that is not empty, so nested content stays.
            var files = cacheDir.listFiles();
            if (files != null) {
                for (final var file : files) {
                    file.delete();
                }
            }
        }

        // fetch and activate the remote config
        FirebaseRemoteConfig remoteConfig = RemoteConfigKt.getRemoteConfig(Firebase.INSTANCE);
        // The listener is bound to this activity, so a completion that arrives after the activity
        // stops is not delivered to it.
        remoteConfig.fetchAndActivate()
                .addOnCompleteListener(this, FrameMatcher.instanceZero);
        ((FrameLayoutBinding) DataBindingUtil.setContentView(this, R.layout.acitivty_start))
            .setLifecycleOwner(this);

        var bus = Bus.INSTANCE;

        // Each listener is a Kotlin Lambda of arity 1, so Bus can store it as a Function1; invoke
        // returns Unit and uses its argument only where the event carries data.
        final class OpenHomeListener extends Lambda implements Function1 {

            public OpenHomeListener() {
                super(1);
            }

            @Override
            public Object invoke(Object it) {
                final FragmentManager manager = StartActivity.this.getSupportFragmentManager();
                final var tx = manager.beginTransaction();
                tx.replace(R.id.container, new AuthFragment());
                tx.commit();
                return Unit.INSTANCE;
            }

        }

        // Listeners are registered after the layout is set, so the R.id.container that they target
        // exists; Bus.listen removes them when this instance is destroyed.
        bus.listen(this, Reflection.getOrCreateKotlinClass(OpenHomeEvent.class), new OpenHomeListener());
        // When the update list is done, the login screen follows, as when no update applies.
        bus.listen(this, Reflection.getOrCreateKotlinClass(UpdateCompleteEvent.class), new OpenHomeListener());

        // Shows AuthFragment just as the home listener does; the event's content is not read.
        final class OpenDetailListener extends Lambda implements Function1 {

            public OpenDetailListener() {
                super(1);
            }

            @Override
            public Object invoke(Object it) {
                final FragmentManager manager = StartActivity.this.getSupportFragmentManager();
                final var tx = manager.beginTransaction();
                tx.replace(R.id.container, new AuthFragment());
                tx.commit();
                return Unit.INSTANCE;
            }

        }

        bus.listen(this, Reflection.getOrCreateKotlinClass(OpenDetailEvent.class), new OpenDetailListener());

        final class OpenListListener extends Lambda implements Function1 {

            public OpenListListener() {
                super(1);
            }

            @Override
            public Object invoke(Object it) {
                final FragmentManager manager = StartActivity.this.getSupportFragmentManager();
                final var tx = manager.beginTransaction();
                // The cast holds because Bus only calls this listener with OpenListEvent
                // instances.
                final List list = ((OpenListEvent) it).list;
                Fragment fragment = new UpdateFragment();
                final Bundle bundle = new Bundle();
                // The list is copied into a new ArrayList because putParcelableArrayList takes an
                // ArrayList; UpdateFragment gets it as its "list" argument.
                bundle.putParcelableArrayList("list", new ArrayList<>(list));
                fragment.setArguments(bundle);
                tx.replace(R.id.container, fragment);
                tx.commit();
                return Unit.INSTANCE;
            }

        }

        bus.listen(this, Reflection.getOrCreateKotlinClass(OpenListEvent.class), new OpenListListener());

        final class OpenPanelListener extends Lambda implements Function1 {

            public OpenPanelListener() {
                super(1);
            }

            @Override
            public Object invoke(Object it) {
                final FragmentManager manager = StartActivity.this.getSupportFragmentManager();
                final var tx = manager.beginTransaction();
                tx.replace(R.id.container, new AdFragment());
                tx.commit();
                return Unit.INSTANCE;
            }
        }

        bus.listen(this, Reflection.getOrCreateKotlinClass(OpenPanelEvent.class), new OpenPanelListener());

        final class OpenSettingsListener extends Lambda implements Function1 {

            public OpenSettingsListener() {
                super(1);
            }

            @Override
            public Object invoke(Object it) {
                // Opens settings by the same UiHelper call that three MENU or INFO presses trigger
                // in onKeyUp.
                UiHelper.openSettings(StartActivity.this);
                return Unit.INSTANCE;
            }
        }

        bus.listen(this, Reflection.getOrCreateKotlinClass(SettingsEvent.class), new OpenSettingsListener());

        final class OpenMainListener extends Lambda implements Function1 {

            public OpenMainListener() {
                super(1);
            }

            @Override
            public Object invoke(Object it) {
                final Activity activity = StartActivity.this;
                Intent startMainIntent = new Intent(StartActivity.this, MainActivity.class);
                startMainIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // NEW_TASK together with CLEAR_TASK removes this activity and the rest of its task
                // before MainActivity starts, so Back does not return here.
                startMainIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                activity.startActivity(startMainIntent);
                return Unit.INSTANCE;
            }
        }

        bus.listen(this, Reflection.getOrCreateKotlinClass(OpenMainEvent.class), new OpenMainListener());

        final var manager = getSupportFragmentManager();
        final var transaction = manager.beginTransaction();
        // StartFragment is the first screen; the listeners above replace it when their events
        // arrive.
        transaction.add(R.id.container, new StartFragment(), null);
        transaction.commit();
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        Logger.log("onKeyUp " + keyCode);
        // three MENU or INFO presses in a row open the settings
        if (keyCode != KeyEvent.KEYCODE_MENU
                && keyCode != KeyEvent.KEYCODE_INFO) {
            pressCount = 0;
        } else {
            pressCount++;
        }

        // For example, MENU, INFO, MENU gives counts 1, 2 and 3 and opens settings; MENU, BACK,
        // MENU stops at 1, because BACK resets the count.
        if (pressCount >= 3) {
            pressCount = 0;
            UiHelper.openSettings(this);
        }

        // The key still goes to super, so the counting never consumes it.
        return super.onKeyUp(keyCode, event);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        // Any new intent finishes this instance and starts a fresh StartActivity, which reruns the
        // cleanup and registers the listeners again; the old subscriptions are dropped when the
        // old instance is destroyed.
        finish();
        startActivity(new Intent(this, StartActivity.class));
    }
}
