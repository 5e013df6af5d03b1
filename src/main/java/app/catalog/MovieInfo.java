/*
 * Holds one title's six identity fields, set once by the constructor, plus public mutable details
 * (translations with their seasons, extra pairs, genres, director, country, original name) that
 * the constructor leaves null. Equality and hashing cover only the six constructor fields, so two
 * instances with different details still compare equal.
 */
package app.catalog;

import java.util.List;
import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;

public final class MovieInfo {

    public final String id;

    public final String name;

    public final String link;

    public final String img;

    public final String info;

    public final boolean isFilm;

    /**
     * One entry per translation, each owning its seasons and episodes; null until assigned.
     */
    public List<SeasonsInfo> translations;

    /**
     * Name/value pairs of additional details; null until assigned.
     */
    public List<Pair<String, String>> extraInfo;

    public List<String> genres;

    public String director;

    public String country;

    public String originalName;

    public MovieInfo(String id, String name, String link, String img, String info, boolean isFilm) {
        // Only id and img are null-checked and throw at once; name, link and info may be null
        // here, but hashCode dereferences all three and would then throw.
        Intrinsics.checkNotNullParameter(id, "id");
        Intrinsics.checkNotNullParameter(img, "img");
        this.id = id;
        this.name = name;
        this.link = link;
        this.img = img;
        this.info = info;
        this.isFilm = isFilm;
    }

    @Override
    public boolean equals(Object movieInfo) {
        if (this == movieInfo) {
            return true;
        }
        if (!(movieInfo instanceof MovieInfo)) {
            return false;
        }
        MovieInfo other = (MovieInfo) movieInfo;
        if (!Intrinsics.areEqual(this.id, other.id)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.name, other.name)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.link, other.link)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.img, other.img)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.info, other.info)) {
            return false;
        }
        return this.isFilm == other.isFilm;
    }

    @Override
    public int hashCode() {
        // Booleans add 1 or 0; the 31-multiplier fold wraps silently on int overflow.
        return (((((((((this.id.hashCode() * 31) + this.name.hashCode()) * 31) + this.link.hashCode()) * 31) + this.img.hashCode()) * 31) + this.info.hashCode()) * 31) + (this.isFilm ? 1 : 0);
    }

    @Override
    public String toString() {
        return "MovieInfo(id=" + id + ", name=" + name + ", link=" + link + ", img=" + img + ", info=" + info + ", isFilm=" + isFilm + ')';
    }
}
