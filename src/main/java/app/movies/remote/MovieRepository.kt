/*
 * Implements the same VodRepository contract over a ContentApi. That is a CalvoDexParser given the
 * user agent and cookies when enabled, otherwise a StubContentApi. Genre ids follow the same
 * scheme: -2 is search, -3 favourites and -4 history. The last two are read from local JSON files
 * whose names carry the same CalvoDex string that is passed to MovieStorage for writes. Remote
 * calls go through one of two runSafely helpers, which turn any throwable into a NETWORK_ERROR
 * ApiResult.
 */
package app.movies.remote

import android.content.Context
import app.catalog.ContentApi
import app.catalog.CalvoDexParser
import app.iptv.mapper.getStreamUrl
import app.iptv.mapper.isErotic
import app.iptv.mapper.toGenres
import app.iptv.mapper.toMovie
import app.movies2.MovieStorage
import by.renvitro.iptv.beans.Genre
import by.renvitro.iptv.beans.Movie
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import contentapi.StubContentApi
import errors.BlockReason
import iptv.service.ApiResult
import java.util.Date
import app.catalog.MoviePage
import app.vod.VodRepository

class MovieRepository(
    private val context: Context,
    enabled: Boolean,
    userAgent: String,
    cookies: Map<String, String>?
) : VodRepository {
    /**
     * A null cookie map becomes an empty one, so the parser always receives a map.
     */
    private val client: ContentApi = if (enabled) CalvoDexParser(userAgent, cookies.orEmpty()) else StubContentApi()

    override fun getGenres() =
        runSafely {
            val links = client.getInitialInfo().linksInfo.toGenres()
            // With links L0..L5 the list becomes L0, L1, L2, Favorite (-3), Last seen (-4), Search
            // (-2), then L3, L4, L5. With fewer than three links, slice(0..2) throws and the
            // result is NETWORK_ERROR.
            links.slice(0..2) + Genre(-3, "Favorite") + Genre(-4, "Last seen") +
                Genre(-2, "Search") + links.slice(3 until links.size)
        }

    override fun getMoviePage(genreId: Int, page: Int) =
        runSafely {
            MoviePage(
                when (genreId) {
                    -2 -> client.searchMovies(searchQuery, page).map { it.toMovie(client) }
                    // Favorites and history are stored locally as JSON; a missing or broken file yields an empty page
                    -3 -> if (page != 1) emptyList() else try {
                        // Only page 1 has content. A missing or unreadable file throws here, an
                        // empty one throws at the !!, and both cases yield an empty list.
                        context.openFileInput("movies_favor" + "CalvoDex").reader().use {
                            val type = object : TypeToken<List<Movie>>() {}.type
                            Gson().fromJson<List<Movie>>(it, type)!!
                        }
                    } catch (e: Throwable) {
                        emptyList()
                    }
                    -4 -> if (page != 1) emptyList() else try {
                        // The concatenation gives movies_historyCalvoDex, a different file from
                        // the unsuffixed movies_history read by CachedMovieRepository.
                        context.openFileInput("movies_history" + "CalvoDex").reader().use {
                            val type = object : TypeToken<List<Movie>>() {}.type
                            (Gson().fromJson<Any>(it, type) as List<Movie>).toList()
                        }
                    } catch (e: Throwable) {
                        emptyList()
                    }
                    else -> {
                        // genreId is a one-based index into linksInfo. Unlike
                        // CachedMovieRepository, no country filter is applied to the page.
                        val genre = client.getInitialInfo().linksInfo[genreId - 1]
                        client.getLinkedMovies(genre, page, null).map { it.toMovie(client, genre.isErotic) }
                    }
                },
                page
            )
        }

    /**
     * orig is ignored and the translation id is passed empty, so the same request is made whatever
     * orig says. The receiver form of runSafely lets a null URL through as the result.
     */
    override fun getStreamUrl(movie: Movie, episode: String, season: String, orig: Boolean): ApiResult<String> =
        movie.runSafely { client.getStreams(id, "", episode, season).getStreamUrl(client) }

    /**
     * extId, when set, takes precedence over id for both the lookup and the extId given to
     * toMovie. The mapped movie therefore records the id that was actually queried.
     */
    override fun getMovieDetails(movie: Movie): ApiResult<Movie> =
        movie.runSafely { client.getMovieInfo(extId ?: id, true).toMovie(client, extId = extId ?: id) }

    /**
     * Stored for the next getMoviePage call with genre -2.
     */
    override fun setSearchQuery(query: String) {
        searchQuery = query
    }

    override fun removeFavorite(movie: Movie) {
        MovieStorage.removeFavorite(context, movie.id, "CalvoDex")
    }

    override fun addFavorite(movie: Movie) {
        MovieStorage.addFavorite(context, movie, "CalvoDex")
    }

    override fun addToHistory(movie: Movie) {
        MovieStorage.addToHistory(context, movie, "CalvoDex")
    }

    override fun removeFromHistory(movie: Movie) {
        MovieStorage.removeHistory(context, movie, "CalvoDex")
    }

    private var searchQuery = ""

    /**
     * Used by the calls that do not need a receiver. It logs a timestamp and stack trace, then
     * maps every throwable to NETWORK_ERROR.
     */
    private fun <T> runSafely(block: () -> T): ApiResult<T> =
        try {
            ApiResult(block())
        } catch (th: Throwable) {
            println("${Date()} $th")
            th.printStackTrace()
            ApiResult(BlockReason.NETWORK_ERROR)
        }

    /**
     * The receiver form lets the block read movie fields directly. A null result goes into
     * ApiResult unchanged.
     */
    private inline fun <T : Any, R> T.runSafely(block: T.() -> R?): ApiResult<R> =
        try {
            ApiResult(block())
        } catch (th: Throwable) {
            println("${Date()} $th")
            th.printStackTrace()
            ApiResult(BlockReason.NETWORK_ERROR)
        }
}
