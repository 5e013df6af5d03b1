/*
 * Immutable value type for a stored movie: a non-null id and link, with equality, hash and text
 * form all built from both fields.
 */
package movie.db;

import kotlin.jvm.internal.Intrinsics;

public final class MovieEntity {

    public final String id;

    public final String link;

    public MovieEntity(String id, String link) {
        // A null for either argument throws here, so later code can rely on both fields being set.
        Intrinsics.checkNotNullParameter(id, "id");
        Intrinsics.checkNotNullParameter(link, "link");
        this.id = id;
        this.link = link;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof MovieEntity)) {
            return false;
        }
        MovieEntity other = (MovieEntity) o;
        if (!Intrinsics.areEqual(id, other.id)) {
            return false;
        }
        if (!Intrinsics.areEqual(link, other.link)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Computed as 31 * id.hashCode() + link.hashCode(), which agrees with equals comparing
        // both fields.
        int result = id.hashCode() * 31;
        return link.hashCode() + result;
    }

    @Override
    public String toString() {
        // Produces text in the form MovieEntity(id=..., link=...).
        return new StringBuilder("MovieEntity(id=").append(id).append(", link=").append(link).append(')').toString();
    }
}
