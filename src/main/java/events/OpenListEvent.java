package events;

import java.util.List;

import app.settings.UpdateInfo;

/** Opens the update screen with the files to install. */
public final class OpenListEvent implements Event {
    public final List<UpdateInfo> list;

    public OpenListEvent(List<UpdateInfo> list) {
        this.list = list;
    }
}
