/*
 * Pairs the navigation links with the year strings that ContentApi.getInitialInfo returns;
 * equality, hashing and text form use both lists.
 */
package app.catalog;

import java.util.List;
import kotlin.jvm.internal.Intrinsics;

public final class InitialInfo {

    public final List<LinkInfo> linksInfo;

    public final List<String> years;

    public InitialInfo(List<LinkInfo> linksInfo, List<String> years) {
        this.linksInfo = linksInfo;
        this.years = years;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof InitialInfo)) {
            return false;
        }
        InitialInfo other = (InitialInfo) o;
        if (!Intrinsics.areEqual(this.linksInfo, other.linksInfo)) {
            return false;
        }
        return Intrinsics.areEqual(this.years, other.years);
    }

    @Override
    public int hashCode() {
        // 31 times the links' hash plus the years' hash; a null list throws here although equals
        // accepts nulls.
        return (this.linksInfo.hashCode() * 31) + this.years.hashCode();
    }

    @Override
    public String toString() {
        return "InitialInfo(linksInfo=" + linksInfo + ", years=" + years + ')';
    }
}
