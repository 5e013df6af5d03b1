/*
 * An immutable playlist entry that derives its catch-up flag from the number of archive days. The
 * name doubles as its string form.
 */
package app.settings;

/** A playlist entry. hidden marks the entries of the radio list, which the all-channels group leaves out. */
public final class Channel {
    public final String id;
    public final String number;
    public final String epgId;
    public final String name;
    public final int catchupDays;
    public final boolean catchup;
    public final String icon;
    public final String url;
    public final int timeShiftHours;
    public final boolean isProtected;
    public final boolean hidden;

    public Channel(String id, String number, String epgId, String name, int catchupDays, String icon, String url,
                   int timeShiftHours, boolean isProtected, boolean hidden) {
        this.id = id;
        this.number = number;
        this.epgId = epgId;
        this.name = name;
        this.catchupDays = catchupDays;
        // Derived, not passed in: 0 or a negative number of days gives false, and 3 gives true.
        this.catchup = catchupDays > 0;
        this.icon = icon;
        this.url = url;
        this.timeShiftHours = timeShiftHours;
        this.isProtected = isProtected;
        this.hidden = hidden;
    }

    @Override
    public String toString() {
        // A widget that displays items through toString shows the channel name.
        return name;
    }
}
