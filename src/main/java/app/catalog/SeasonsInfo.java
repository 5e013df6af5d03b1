/*
 * Groups the seasons offered under one translation, identified by translationId with a descriptive
 * translationInfo string; MovieInfo.translations holds one of these per translation.
 */
package app.catalog;

import java.util.List;
import kotlin.jvm.internal.Intrinsics;

public final class SeasonsInfo {

    public final String translationId;

    public final String translationInfo;

    /**
     * Holds Season2 entries, each carrying its own episode list.
     */
    public final List<Season2> episodes;

    public SeasonsInfo(String translationId, String translationInfo, List<Season2> episodes) {
        // Only translationId is null-checked; translationInfo and episodes pass unchecked, but
        // hashCode dereferences both, so either being null makes hashCode throw.
        Intrinsics.checkNotNullParameter(translationId, "translationId");
        this.translationId = translationId;
        this.translationInfo = translationInfo;
        this.episodes = episodes;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof SeasonsInfo)) {
            return false;
        }
        SeasonsInfo other = (SeasonsInfo) o;
        if (!Intrinsics.areEqual(this.translationId, other.translationId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.translationInfo, other.translationInfo)) {
            return false;
        }
        return Intrinsics.areEqual(this.episodes, other.episodes);
    }

    @Override
    public int hashCode() {
        return (((this.translationId.hashCode() * 31) + this.translationInfo.hashCode()) * 31) + this.episodes.hashCode();
    }

    @Override
    public String toString() {
        return "SeasonsInfo(translationId=" + translationId + ", translationInfo=" + translationInfo + ", episodes=" + episodes + ')';
    }
}
