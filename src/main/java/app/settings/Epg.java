package app.settings;

/** One programme; start and end in milliseconds. isCurrent marks one that the archive holds. */
public final class Epg {
    public final String title;
    public final String info;
    public final long start;
    public final long end;
    public boolean isCurrent;

    public Epg(String title, String info, long start, long end) {
        this.title = title;
        this.info = info;
        this.start = start;
        this.end = end;
    }
}
