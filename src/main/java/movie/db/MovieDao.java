/*
 * Declares storing a movie entity and looking one up by id.
 */
package movie.db;

public interface MovieDao {

    void insert(MovieEntity movie);

    MovieEntity findById(String id);

}
