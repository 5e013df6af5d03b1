/*
 * Value type for one season: an id, a name and its list of Episode2 entries, compared, hashed and
 * printed field by field.
 */
package app.catalog;

import java.util.List;
import kotlin.jvm.internal.Intrinsics;

public final class Season2 {

    public final String id;

    public final String name;

    public final List<Episode2> episodes;

    public Season2(String id, String name, List<Episode2> episodes) {
        // id and name are rejected when null; episodes is not checked, yet hashCode dereferences
        // it, so a null list makes hashCode throw.
        Intrinsics.checkNotNullParameter(id, "id");
        Intrinsics.checkNotNullParameter(name, "name");
        this.id = id;
        this.name = name;
        this.episodes = episodes;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof Season2)) {
            return false;
        }
        Season2 other = (Season2) o;
        if (!Intrinsics.areEqual(this.id, other.id)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.name, other.name)) {
            return false;
        }
        return Intrinsics.areEqual(this.episodes, other.episodes);
    }

    @Override
    public int hashCode() {
        // Combines the id, name and episode-list hashes with the 31 multiplier, so two seasons
        // differing only in episode order hash differently.
        return (((this.id.hashCode() * 31) + this.name.hashCode()) * 31) + this.episodes.hashCode();
    }

    @Override
    public String toString() {
        return "Season(id=" + id + ", name=" + name + ", episodes=" + episodes + ')';
    }
}
