/*
 * Describes one navigation link: its URL, display name, a search flag and optional nested LinkInfo
 * children, so links can form a tree. Instances are listed in InitialInfo and passed to
 * ContentApi.getLinkedMovies to fetch a page of movies.
 */
package app.catalog;

import java.util.List;
import kotlin.jvm.internal.Intrinsics;

public final class LinkInfo {

    public final String link;

    public final String name;

    public final boolean isSearch;

    public final List<LinkInfo> subLinks;

    // Bit 4 of mask defaults isSearch to false, bit 8 defaults subLinks to null.
    public LinkInfo(String link, String name, boolean isSearch, List<LinkInfo> subLinks, int mask) {
        this.link = link;
        this.name = name;
        // Other mask bits are ignored; e.g. mask 12 yields isSearch false and subLinks null
        // whatever was passed, while mask 0 keeps both arguments.
        this.isSearch = (mask & 4) != 0 ? false : isSearch;
        this.subLinks = (mask & 8) != 0 ? null : subLinks;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof LinkInfo)) {
            return false;
        }
        LinkInfo other = (LinkInfo) o;
        if (!Intrinsics.areEqual(this.link, other.link)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.name, other.name)) {
            return false;
        }
        if (this.isSearch != other.isSearch) {
            return false;
        }
        return Intrinsics.areEqual(this.subLinks, other.subLinks);
    }

    @Override
    public int hashCode() {
        int hashCode = ((((this.link.hashCode() * 31) + this.name.hashCode()) * 31) + (this.isSearch ? 1 : 0)) * 31;
        // subLinks may be null and then adds 0; link and name are dereferenced, so either being
        // null makes hashCode throw.
        List<LinkInfo> list = this.subLinks;
        return hashCode + (list == null ? 0 : list.hashCode());
    }

    @Override
    public String toString() {
        return "LinkInfo(link=" + link + ", name=" + name + ", isSearch=" + isSearch + ", subLinks=" + subLinks + ')';
    }
}
