package movie.db;

import util.StringBuilders;

public final class MovieEntity {

    public final String id;

    public final String link;

    public MovieEntity(String id, String link) {
        n9.a_2.f(id, "id");
        n9.a_2.f(link, "link");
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
        if (!n9.a_2.b(id, other.id)) {
            return false;
        }
        if (!n9.a_2.b(link, other.link)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // The result is the id hash times 31 plus the link hash. For example, id "a" (97) and link
        // "b" (98) give 97*31+98 = 3105.
        int result = id.hashCode() * 31;
        return link.hashCode() + result;
    }

    @Override
    public String toString() {
        return StringBuilders.create("MovieEntity(id=").append(id).append(", link=").append(link).append(')').toString();
    }
}
