/*
 * Defines the catalog backend contract: initial navigation data, paged movies for a link, movie
 * details, streams as string pairs for an id, translation, season and episode, and paged search.
 * DefaultImpls holds static helpers that forward to an instance after applying mask defaults.
 */
package app.catalog;

import java.util.List;
import kotlin.Pair;
import org.json.JSONException;

public interface ContentApi {

    InitialInfo getInitialInfo();

    List<MovieInfo> getLinkedMovies(LinkInfo linkInfo, int page, String year);

    MovieInfo getMovieInfo(String id, boolean isFilm) throws JSONException;

    List<Pair<String, String>> getStreams(String id, String translationId, String seasonId, String episodeId) throws JSONException;

    List<MovieInfo> searchMovies(String query, int page);

    final class DefaultImpls {
        // Always requests the movies without a year.
        public static List getLinkedMoviesWithoutYear(ContentApi contentApi, LinkInfo linkInfo, int page, String year, int mask, Object handler) {
            return contentApi.getLinkedMovies(linkInfo, page, null);
        }

        public static MovieInfo getMovieInfoWithDefaults(ContentApi contentApi, String id, boolean isFilm, int mask, Object handler) throws JSONException {
            // A mask with bit value 2 set replaces isFilm with false; e.g. mask 3 with isFilm true
            // still calls getMovieInfo(id, false). The handler is ignored.
            boolean value = (mask & 2) != 0 ? false : isFilm;
            return contentApi.getMovieInfo(id, value);
        }
    }
}
