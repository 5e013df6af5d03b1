package app.settings;

import by.renvitro.iptv.beans.ContentType;

/** An ad from the login data: shown at most shows times per period days, for showTime seconds. */
public final class AdInfo {
    public final String id;
    public final ContentType type;
    public final String content;
    public final int shows;
    public final int period;
    public final int showTime;

    public AdInfo(String id, ContentType type, String content, int shows, int period, int showTime) {
        this.id = id;
        this.type = type;
        this.content = content;
        this.shows = shows;
        this.period = period;
        this.showTime = showTime;
    }
}
