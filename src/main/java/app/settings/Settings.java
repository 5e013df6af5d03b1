/*
 * Holds one account's settings: seven final account fields fixed at construction and fifteen
 * mutable preference fields for playback, sleep, streaming quality, locale, VOD support and
 * reminders. The constructor takes a bit mask that swaps chosen arguments for built-in defaults.
 * Equality and hashing cover all 22 fields, mutable ones included, so changing a field after
 * storing an instance in a hash-based collection changes its hash.
 */
package app.settings;

import iptv.service.GroupSelectListener;
import java.util.Locale;
import java.util.Set;
import kotlin.jvm.internal.Intrinsics;

public final class Settings {

    public final int timeShift;

    public final int server;

    public final int leftDays;

    public final String parentKey;

    public final String endDate;

    public final String account;

    public final boolean isAutoprolongation;

    public int tariff;

    public int sleepHours;

    public boolean isHls;

    public boolean isHlsRemote;

    public boolean vodApi;

    public int vodSeek;

    public String quality;

    public String qualityLM;

    public boolean powerOffOnSleep;

    public boolean lookFix;

    public String lookId;

    public String lookUserAgent;

    public Locale locale;

    /**
     * Set of GroupSelectListener implementations; an immutable empty set when defaulted through
     * the mask.
     */
    public Set<? extends GroupSelectListener> supportedVods;

    /**
     * A long, unlike the int sleepHours; the mask default is 2.
     */
    public long remindHours;

    // Each set bit of mask replaces the matching parameter with its default value.
    public Settings(int timeShift, int server, int leftDays, String parentKey, String endDate, String account,
                    boolean isAutoprolongation, int tariff, int sleepHours, boolean isHls,
                    boolean isHlsRemote, boolean vodApi, int vodSeek, String quality, String qualityLM,
                    boolean powerOffOnSleep, boolean lookFix, String lookId, String lookUserAgent, Locale locale,
                    Set supportedVods, long remindHours, int mask) {
        // Bits below 256 are never tested, so the first eight parameters, timeShift through
        // tariff, always keep the passed values.
        this.timeShift = timeShift;
        this.server = server;
        this.leftDays = leftDays;
        this.parentKey = parentKey;
        this.endDate = endDate;
        this.account = account;
        this.isAutoprolongation = isAutoprolongation;
        this.tariff = tariff;
        // Bit values double per parameter from 256 for sleepHours (default 4) to 2097152 for
        // remindHours (default 2); e.g. mask 768 = 256 + 512 sets sleepHours to 4 and isHls to
        // true and keeps every other argument.
        this.sleepHours = (mask & 256) != 0 ? 4 : sleepHours;
        this.isHls = (mask & 512) != 0 ? true : isHls;
        this.isHlsRemote = (mask & 1024) != 0 ? true : isHlsRemote;
        this.vodApi = (mask & 2048) != 0 ? false : vodApi;
        this.vodSeek = (mask & 4096) != 0 ? 0 : vodSeek;
        // The two quality defaults differ: quality gets "720p" while qualityLM gets "720".
        this.quality = (mask & 8192) != 0 ? "720p" : quality;
        this.qualityLM = (mask & 16384) != 0 ? "720" : qualityLM;
        this.powerOffOnSleep = (mask & 32768) != 0 ? false : powerOffOnSleep;
        this.lookFix = (mask & 65536) != 0 ? false : lookFix;
        this.lookId = (mask & 131072) != 0 ? "" : lookId;
        // The default user agent is a fixed desktop browser string, and the default locale is read
        // from Locale.getDefault when the object is built.
        this.lookUserAgent = (mask & 262144) != 0 ? "Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/91.0.4472.101 Safari/537.36" : lookUserAgent;
        this.locale = (mask & 524288) != 0 ? Locale.getDefault() : locale;
        // Collections.emptySet is immutable, so a defaulted supportedVods cannot be added to in
        // place.
        this.supportedVods = (mask & 1048576) != 0 ? java.util.Collections.emptySet() : supportedVods;
        this.remindHours = (mask & 2097152) != 0 ? 2L : remindHours;
    }

    public final void setLookId(String lookId) {
        // Rejects null, so once this runs lookId is non-null and hashCode, which dereferences it,
        // will not throw on it.
        Intrinsics.checkNotNullParameter(lookId, "<set-?>");
        this.lookId = lookId;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof Settings)) {
            return false;
        }
        Settings other = (Settings) o;
        // Checks all 22 fields in declaration order and returns false at the first difference;
        // strings, locale and set go through Intrinsics.areEqual, which accepts nulls.
        if (this.timeShift != other.timeShift) {
            return false;
        }
        if (this.server != other.server) {
            return false;
        }
        if (this.leftDays != other.leftDays) {
            return false;
        }
        if (!Intrinsics.areEqual(this.parentKey, other.parentKey)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.endDate, other.endDate)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.account, other.account)) {
            return false;
        }
        if (this.isAutoprolongation != other.isAutoprolongation) {
            return false;
        }
        if (this.tariff != other.tariff) {
            return false;
        }
        if (this.sleepHours != other.sleepHours) {
            return false;
        }
        if (this.isHls != other.isHls) {
            return false;
        }
        if (this.isHlsRemote != other.isHlsRemote) {
            return false;
        }
        if (this.vodApi != other.vodApi) {
            return false;
        }
        if (this.vodSeek != other.vodSeek) {
            return false;
        }
        if (!Intrinsics.areEqual(this.quality, other.quality)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.qualityLM, other.qualityLM)) {
            return false;
        }
        if (this.powerOffOnSleep != other.powerOffOnSleep) {
            return false;
        }
        if (this.lookFix != other.lookFix) {
            return false;
        }
        if (!Intrinsics.areEqual(this.lookId, other.lookId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.lookUserAgent, other.lookUserAgent)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.locale, other.locale)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.supportedVods, other.supportedVods)) {
            return false;
        }
        return this.remindHours == other.remindHours;
    }

    @Override
    public int hashCode() {
        // 31-multiplier fold over every field in declaration order, booleans adding 1 or 0 and
        // overflow wrapping; e.g. timeShift 0, server 1, leftDays 2 gives ((0*31+1)*31+2)*31 =
        // 1023 before parentKey is added.
        int result = ((((this.timeShift * 31) + this.server) * 31) + this.leftDays) * 31;
        // String, Locale and Set fields are dereferenced, so any null among them makes hashCode
        // throw even though equals handles nulls.
        result = (result + this.parentKey.hashCode()) * 31;
        result = (result + this.endDate.hashCode()) * 31;
        result = (result + this.account.hashCode()) * 31;
        result = (((((result + (this.isAutoprolongation ? 1 : 0)) * 31) + this.tariff) * 31) + this.sleepHours) * 31;
        result = (result + (this.isHls ? 1 : 0)) * 31;
        result = (result + (this.isHlsRemote ? 1 : 0)) * 31;
        result = (((result + (this.vodApi ? 1 : 0)) * 31) + this.vodSeek) * 31;
        result = (result + this.quality.hashCode()) * 31;
        result = (result + this.qualityLM.hashCode()) * 31;
        result = (result + (this.powerOffOnSleep ? 1 : 0)) * 31;
        result = (result + (this.lookFix ? 1 : 0)) * 31;
        result = (result + this.lookId.hashCode()) * 31;
        result = (result + this.lookUserAgent.hashCode()) * 31;
        result = (result + this.locale.hashCode()) * 31;
        result = (result + this.supportedVods.hashCode()) * 31;
        // remindHours is folded as its high 32 bits XOR its low 32 bits, the same as
        // Long.hashCode; e.g. 2 contributes 2.
        return result + (int) (this.remindHours ^ (this.remindHours >>> 32));
    }

    @Override
    public String toString() {
        return "Settings(timeShift=" + timeShift + ", server=" + server + ", leftDays=" + leftDays + ", parentKey=" + parentKey + ", endDate=" + endDate + ", account=" + account + ", isAutoprolongation=" + isAutoprolongation + ", tariff=" + tariff + ", sleepHours=" + sleepHours + ", isHls=" + isHls + ", isHlsRemote=" + isHlsRemote + ", vodApi=" + vodApi + ", vodSeek=" + vodSeek + ", quality=" + quality + ", qualityLM=" + qualityLM + ", powerOffOnSleep=" + powerOffOnSleep + ", lookFix=" + lookFix + ", lookId=" + lookId + ", lookUserAgent=" + lookUserAgent + ", locale=" + locale + ", supportedVods=" + supportedVods + ", remindHours=" + remindHours + ')';
    }
}
