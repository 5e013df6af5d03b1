/*
 * Pairs a group's header settings with the channels listed under it; both references are kept as
 * given.
 */
package app.settings;

import java.util.List;

public final class ChannelGroup {
    public final GroupSettings info;
    public final List<Channel> channels;

    public ChannelGroup(GroupSettings info, List<Channel> channels) {
        this.info = info;
        this.channels = channels;
    }
}
