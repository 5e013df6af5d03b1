package items;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableInt;

import app.settings.UpdateInfo;

/** One file of the update list: its download progress, whether it is installed, and its error. */
public final class ItemState {
    public final UpdateInfo info;
    public final ObservableInt progress;
    public final ObservableBoolean installed;
    public String error;

    /** Bits 2, 4 and 8 of mask give progress, installed and error their defaults. */
    public ItemState(UpdateInfo info, ObservableInt progress, ObservableBoolean installed, String error, int mask) {
        this.info = info;
        this.progress = (mask & 2) != 0 ? new ObservableInt(0) : progress;
        this.installed = (mask & 4) != 0 ? new ObservableBoolean(false) : installed;
        this.error = (mask & 8) != 0 ? null : error;
    }
}
