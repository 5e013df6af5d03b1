package app.settings;

/** A playlist entry. radio marks the entries of the radio list. */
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
    public final boolean radio;

    public Channel(String id, String number, String epgId, String name, int catchupDays, String icon, String url,
                   int timeShiftHours, boolean isProtected, boolean radio) {
        this.id = id;
        this.number = number;
        this.epgId = epgId;
        this.name = name;
        this.catchupDays = catchupDays;
        this.catchup = catchupDays > 0;
        this.icon = icon;
        this.url = url;
        this.timeShiftHours = timeShiftHours;
        this.isProtected = isProtected;
        this.radio = radio;
    }

    @Override
    public String toString() {
        return name;
    }
}
