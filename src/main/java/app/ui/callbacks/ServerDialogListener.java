/*
 * Click handler for a list dialog over ServerOption items. The clicked position picks an item,
 * LOADING is posted to the view model's load state, and a callback built with the item's id is
 * executed before the dialog is dismissed. Mode 0 runs ActivateAndLaunchCallback. Any other mode
 * first sets initialized to false and started to true on the activity, then runs ActivateCallback.
 */
package app.ui.callbacks;

import android.content.DialogInterface;

import by.renvitro.iptv.ui.main.MainActivity;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import app.state.LoadState;

import app.settings.ServerOption;

public final class ServerDialogListener implements DialogInterface.OnClickListener {
    public final MainActivity activity;
    /**
     * Raw list whose elements must be ServerOption instances. The clicked position indexes into
     * it, so a position past its end throws.
     */
    public final List items;
    public final int mode;

    public ServerDialogListener(MainActivity activity, List items, int mode) {
        this.mode = mode;
        this.activity = activity;
        this.items = items;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        LoadState loading = LoadState.LOADING;
        switch (mode) {
            case 0:
                List servers = items;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                Intrinsics.checkNotNullParameter(servers, "$servers");
                Intrinsics.checkNotNullParameter(dialog, "dialog");
                PlayerViewModel playerViewModel = activity.viewModel;
                // A viewModel that is not yet assigned throws before anything is posted or
                // executed.
                if (playerViewModel == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                    throw null;
                }
                int serverId = ((ServerOption) servers.get(which)).id;
                // postValue hands the value to the main thread later, so observers see LOADING
                // after this handler returns.
                playerViewModel.loadState.postValue(loading);
                new ActivateAndLaunchCallback(playerViewModel, serverId).execute();
                dialog.dismiss();
                break;
            default:
                List tariffs = items;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                Intrinsics.checkNotNullParameter(tariffs, "$tariffs");
                Intrinsics.checkNotNullParameter(dialog, "dialog");
                activity.initialized = false;
                activity.started = true;
                PlayerViewModel viewModel = activity.viewModel;
                if (viewModel == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                    throw null;
                }
                int tariffId = ((ServerOption) tariffs.get(which)).id;
                viewModel.loadState.postValue(loading);
                new ActivateCallback(viewModel, tariffId).execute();
                dialog.dismiss();
                break;
        }
    }
}
