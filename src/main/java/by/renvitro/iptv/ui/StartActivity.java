package by.renvitro.iptv.ui;

import app.runtime.f_2;

import app.ads.AdFragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.a_2;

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

import app.util.i_2;

import h.h_2;

import java.util.ArrayList;
import java.util.List;

import jb.l_2;

import k.b_2;

import app.collections.k_2;
import app.collections.r_2;

import p0.d_2;

import start.StartFragment;

import app.update.UpdateFragment;

import common.AppUtils;
import common.UiHelper;

import xyz.teleprovider.iptv.R;

/**
 * Entry screen that swaps fragments in R.id.container in response to bus events and opens settings
 * after repeated key presses.
 */
public final class StartActivity extends h_2 {

    public static final int DEFAULT_STATE = 0;
    public int pressCount = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // After a power-off broadcast, onCreate returns here with no layout, no listeners and no
        // fragment.
        if (PowerOffReceiver.powerOffRequested) {
            return;
        }
        // This runs on every creation, including the restart done in onNewIntent.
        AppUtils.runShellCommand("am force-stop com.google.android.youtube.tv");
        var cacheDir = getCacheDir();
        if (cacheDir != null) {
            var files = cacheDir.listFiles();
            if (files != null) {
                // Only top-level entries are deleted. File.delete fails on a non-empty directory,
                // and its result is ignored.
                for (final var file : files) {
                    file.delete();
                }
            }
        }

        // fetch and activate the remote config
        ha.c_2 remoteConfig = i_2.b(ea.a_2.a);
        com.google.firebase.remoteconfig.internal.a_2 fetchHandler = remoteConfig.f;
        long interval = fetchHandler.g_3.a.getLong("minimum_fetch_interval_in_seconds", com.google.firebase.remoteconfig.internal.a_2.i);
        // Developer mode forces a zero interval, so every start fetches again.
        long fetchInterval = fetchHandler.g_3.a.getBoolean("is_developer_mode_enabled", false) ? 0L : interval;
        fetchHandler.e.b()
                .h(fetchHandler.c, new l5.i_2(fetchHandler, fetchInterval))
                .p(ha.b_2.i)
                .o(remoteConfig.b, new ha.a_2(remoteConfig, 1))
                .b(this, f_2.j);
        ((FrameLayoutBinding) d_2.d(this, R.layout.acitivty_start))
            .x(this);

        var bus = Bus.instance;

        final class OpenHomeListener extends k_2 implements l_2 {

            public OpenHomeListener() {
                super(1);
            }

            @Override
            public Object a(Object it) {
                final FragmentManager manager = StartActivity.this.u();
                final var tx = new a_2(manager);
                tx.d(R.id.container, new AuthFragment());
                tx.g();
                return ya.k_2.a;
            }

        }

        // Bus.listen drops each listener on ON_DESTROY, so a recreated activity does not stack
        // duplicate handlers.
        bus.listen(this, r_2.a(OpenHomeEvent.class), new OpenHomeListener());

        final class OpenDetailListener extends k_2 implements l_2 {

            public OpenDetailListener() {
                super(1);
            }

            @Override
            public Object a(Object it) {
                final FragmentManager manager = StartActivity.this.u();
                final var tx = new a_2(manager);
                tx.d(R.id.container, new AuthFragment());
                tx.g();
                return ya.k_2.a;
            }

        }

        // OpenDetailEvent shows AuthFragment, the same fragment as OpenHomeEvent.
        bus.listen(this, r_2.a(OpenDetailEvent.class), new OpenDetailListener());

        final class OpenListListener extends k_2 implements l_2 {

            public OpenListListener() {
                super(1);
            }

            @Override
            public Object a(Object it) {
                final FragmentManager manager = StartActivity.this.u();
                final var tx = new a_2(manager);
                final List list = ((OpenListEvent) it).list;
                Fragment fragment = new UpdateFragment();
                final Bundle bundle = new Bundle();
                // The list is copied because putParcelableArrayList takes an ArrayList; a null
                // list throws here.
                bundle.putParcelableArrayList("list", new ArrayList<>(list));
                fragment.k0(bundle);
                tx.d(R.id.container, fragment);
                tx.g();
                return ya.k_2.a;
            }

        }

        bus.listen(this, r_2.a(OpenListEvent.class), new OpenListListener());

        final class OpenPanelListener extends k_2 implements l_2 {

            public OpenPanelListener() {
                super(1);
            }

            @Override
            public Object a(Object it) {
                final FragmentManager manager = StartActivity.this.u();
                final var tx = new a_2(manager);
                tx.d(R.id.container, new AdFragment());
                tx.g();
                return ya.k_2.a;
            }
        }

        bus.listen(this, r_2.a(OpenPanelEvent.class), new OpenPanelListener());

        final class RestartListener extends k_2 implements l_2 {

            public RestartListener() {
                super(1);
            }

            @Override
            public Object a(Object it) {
                UiHelper.openSettings(StartActivity.this);
                return ya.k_2.a;
            }
        }

        // Opens settings, the same action as the key sequence in onKeyUp.
        bus.listen(this, r_2.a(SettingsEvent.class), new RestartListener());

        final class OpenMainListener extends k_2 implements l_2 {

            public OpenMainListener() {
                super(1);
            }

            @Override
            public Object a(Object it) {
                final Activity activity = StartActivity.this;
                Intent startMainIntent = new Intent(StartActivity.this, MainActivity.class);
                startMainIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // CLEAR_TASK with NEW_TASK removes this activity and the rest of its task, so Back
                // from MainActivity does not return here.
                startMainIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                activity.startActivity(startMainIntent);
                return ya.k_2.a;
            }
        }

        bus.listen(this, r_2.a(OpenMainEvent.class), new OpenMainListener());

        final var manager = u();
        // The first fragment is committed only after every listener is registered, so events
        // published by StartFragment find a subscriber.
        final var removedStartSimulationFragment = new a_2(manager);
        removedStartSimulationFragment.c(R.id.container, new StartFragment(), null, 1);
        removedStartSimulationFragment.f();
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        b_2.g("onKeyUp " + keyCode);
        // three MENU or INFO presses in a row open the settings
        if (keyCode != KeyEvent.KEYCODE_MENU
                && keyCode != 165) {
            pressCount = 0;
        } else {
            pressCount++;
        }

        if (pressCount >= 3) {
            // The count resets before settings open, so a fourth press starts a new count of
            // three.
            pressCount = 0;
            UiHelper.openSettings(this);
        }

        // Every key press still reaches the superclass, whether or not it was counted.
        return super.onKeyUp(keyCode, event);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        // Any new intent restarts the screen: this instance finishes, and a fresh one runs
        // onCreate again.
        finish();
        startActivity(new Intent(this, StartActivity.class));
    }
}
