/*
 * Immutable episode value with an id, name and streams string, compared, hashed and printed field
 * by field.
 */
package app.catalog;

import kotlin.jvm.internal.Intrinsics;

public final class Episode2 {

    public final String id;

    public final String name;

    public final String streams;

    public Episode2(String id, String name, String streams) {
        this.id = id;
        this.name = name;
        this.streams = streams;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof Episode2)) {
            return false;
        }
        Episode2 other = (Episode2) o;
        if (!Intrinsics.areEqual(this.id, other.id)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.name, other.name)) {
            return false;
        }
        return Intrinsics.areEqual(this.streams, other.streams);
    }

    @Override
    public int hashCode() {
        // Dereferences every field, so a null id, name or streams throws here, while equals
        // tolerates nulls through Intrinsics.areEqual.
        return (((this.id.hashCode() * 31) + this.name.hashCode()) * 31) + this.streams.hashCode();
    }

    @Override
    public String toString() {
        return "Episode(id=" + id + ", name=" + name + ", streams=" + streams + ')';
    }
}
