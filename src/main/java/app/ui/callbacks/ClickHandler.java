/*
 * Handles clicks on MainActivity's settings entries. The kind given at construction picks one of
 * three actions: a single-choice dialog of tariffs, a single-choice dialog of servers, or pausing
 * playback and opening the speed test dialog. Both list dialogs read the current id from the api
 * settings and preselect the matching entry. Each one hands its list to a ServerDialogListener,
 * which reacts to the choice.
 */
package app.ui.callbacks;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import app.settings.ServerOption;

import by.renvitro.iptv.ui.main.MainActivity;

import java.util.List;

import speedtest.SpeedTestDialog;

import xyz.teleprovider.iptv.R;

public final class ClickHandler implements View.OnClickListener {
    /**
     * 0 opens the tariff list, 1 opens the server list, and any other value opens the speed test.
     * The value is fixed for the life of the handler.
     */
    public final int kind;
    public final MainActivity activity;

    @Override
    public final void onClick(View v) {

        switch (this.kind) {
            // choose a tariff
            case 0: {
                int tariffId = this.activity.api.getSettings().tariff;
                List<ServerOption> items = this.activity.api.getTariffs();
                String[] names = new String[items.size()];
                // If no option's id equals the saved id, checked stays 0 and the first entry is
                // preselected. The loop does not stop on a match, so with duplicate ids the last
                // match wins.
                int checked = 0;
                for (int index = 0; index < items.size(); index++) {
                    ServerOption item = items.get(index);
                    names[index] = item.name;
                    if (item.id == tariffId) {
                        checked = index;
                    }
                }

                AlertDialog.Builder builder = new AlertDialog.Builder(this.activity);
                builder.setTitle(R.string.tariff);

                // The two branches pass different numbers with their lists: 1 here with the
                // tariffs, 0 with the servers.
                ServerDialogListener listener = new ServerDialogListener(this.activity, items, 1);

                builder.setSingleChoiceItems(names, checked, listener);

                builder.show();
                break;
            }
            // choose a server
            case 1: {
                int serverId = this.activity.api.getSettings().server;
                List<ServerOption> servers = this.activity.api.getServers();
                String[] names = new String[servers.size()];
                int checked = 0;
                for (int index = 0; index < servers.size(); index++) {
                    ServerOption server = servers.get(index);
                    names[index] = server.name;
                    if (server.id == serverId) {
                        checked = index;
                    }
                }

                AlertDialog.Builder builder = new AlertDialog.Builder(this.activity);
                builder.setTitle(R.string.server);

                ServerDialogListener listener = new ServerDialogListener(this.activity, servers, 0);

                builder.setSingleChoiceItems(names, checked, listener);

                builder.show();
                break;
            }
            // pause and open the speed test
            default: {
                // Playback is paused before the dialog opens, and nothing in this handler resumes
                // it.
                this.activity.player.setPlaying(false);
                SpeedTestDialog dialog = new SpeedTestDialog();
                // "SpeedTest" is the tag under which the dialog fragment is added to the support
                // fragment manager.
                dialog.show(this.activity.getSupportFragmentManager(), "SpeedTest");
            }
        }
    }

    public ClickHandler(MainActivity activity, int kind) {
        super();
        this.kind = kind;
        this.activity = activity;
    }
}
