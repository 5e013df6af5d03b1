package app.settings;

/** A channel group of the playlist header; icon is an address or a drawable name. */
public final class GroupSettings {
    public final int id;
    public final String name;
    public final String icon;
    public final int index;

    public GroupSettings(int id, String name, String icon, int index) {
        this.id = id;
        this.name = name;
        this.icon = icon;
        this.index = index;
    }
}
