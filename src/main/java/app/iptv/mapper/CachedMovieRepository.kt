/*
 * Serves the VOD catalogue from a MovieProvider built over a CookieStore and a PageCache, and
 * turns its raw results into Genre, Movie and MoviePage values. Negative genre ids are local
 * pseudo-genres: -2 runs the query stored by setSearchQuery, and -3 and -4 read favourites and
 * history from JSON files in app storage. Positive ids index the provider's link list. Each remote
 * call is wrapped by runSafely, so callers get an ApiResult instead of an exception. Changes to
 * favourites and history go through MovieStorage.
 */
package app.iptv.mapper

import android.content.Context
import app.movies2.MovieStorage
import by.renvitro.iptv.beans.Genre
import by.renvitro.iptv.beans.Movie
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import app.calvodex.MovieProvider
import errors.BlockReason
import iptv.service.ApiResult
import java.util.Date
import app.catalog.MoviePage
import app.vod.VodRepository
import storage.CookieStore
import storage.PageCache

class CachedMovieRepository(
    private val context: Context,
    enabled: Boolean
) : VodRepository {
    /**
     * The enabled flag is handed straight to MovieProvider, and this class never branches on it
     * itself.
     */
    private val source = MovieProvider(CookieStore(context), PageCache(context), enabled)

    override fun getGenres() =
        runSafely {
            val links = source.getInitialInfo().linksInfo.toGenres()
            // Reorders the remote list and splices in the local entries. With ten links L0..L9 the
            // result is L0, L1, L6, favourites (-3), history (-4), search (-2), L2..L5, then
            // L7..L9. With fewer than seven links, links[6] throws, which runSafely reports as
            // NETWORK_ERROR.
            links.slice(0..1) + links[6] + Genre(-3, "Избранное") + Genre(-4, "Просмотренные") +
                    Genre(-2, "Поиск") + links.slice(2..5) + links.slice(7 until links.size)
        }

    override fun getMoviePage(genreId: Int, page: Int) =
        runSafely {
            MoviePage(
                when (genreId) {
                    -2 -> source.searchMovies(searchQuery, page).map { it.toMovie(source) }
                    // Favorites and history are stored locally as JSON; a missing or broken file yields an empty page
                    -3 -> if (page != 1) emptyList() else try {
                        // Local lists have a single page, so any page other than 1 comes back
                        // empty and ends paging. An empty file parses to null, and the !! turns
                        // that into an exception that the catch below maps to an empty list.
                        context.openFileInput("movies_favor").reader().use {
                            val type = object : TypeToken<List<Movie>>() {}.type
                            Gson().fromJson<List<Movie>>(it, type)!!
                        }
                    } catch (e: Throwable) {
                        emptyList()
                    }
                    -4 -> if (page != 1) emptyList() else try {
                        // Reads the result as Any and then casts it. toList returns a fresh copy
                        // of the parsed list.
                        context.openFileInput("movies_history").reader().use {
                            val type = object : TypeToken<List<Movie>>() {}.type
                            (Gson().fromJson<Any>(it, type) as List<Movie>).toList()
                        }
                    } catch (e: Throwable) {
                        emptyList()
                    }
                    else -> {
                        // Positive genre ids are used as one-based positions in linksInfo, so id 1
                        // reads element 0. Id 0, or an id past the end, throws and becomes
                        // NETWORK_ERROR.
                        val genre = source.getInitialInfo().linksInfo[genreId - 1]
                        source.getLinkedMovies(genre, page, null).map {
                            it.toMovie(
                                source,
                                genre.isErotic
                            )
                        }.let {
                            // Outside the anime genre, drop titles from the listed countries but keep at least one
                            it.filterNot { movie -> genre.name != "Аниме" && ex.any { e -> movie.shortInfo.contains(e) } }
                                .ifEmpty {
                                    // Here it is the unfiltered mapped page, so a page of three
                                    // titles that all match comes back as just its first title. A
                                    // page that was already empty stays empty.
                                    it.take(1)
                                }
                        }
                    }
                }, page
            )
        }

    /**
     * orig picks the source: findOriginalSource when true, pickBestSeasonSource otherwise. Both
     * branches then request streams for that translation, episode and season, and return the first
     * URL that resolves.
     */
    override fun getStreamUrl(movie: Movie, episode: String, season: String, orig: Boolean) =
        runSafely {
            if (orig) {
                val details = source.getMovieInfo(movie.id, false)
                val soruce = details.translations?.findOriginalSource()
                if (soruce != null) {
                    source.getStreams(
                        movie.id,
                        soruce.translationId,
                        episode,
                        season
                    ).getStreamUrl(source)?.let { return@runSafely it }
                }
            } else {
                val details = source.getMovieInfo(movie.id, false)
                val soruce = details.translations?.pickBestSeasonSource()
                if (soruce != null) {
                    source.getStreams(
                        movie.id,
                        soruce.translationId,
                        episode,
                        season
                    ).getStreamUrl(source)?.let { return@runSafely it }
                }
            }
            // Reached when no source is found or no URL resolves. The result is a success that
            // carries an empty string, not an error.
            return@runSafely ""
        }

    override fun getMovieDetails(movie: Movie) =
        runSafely { source.getMovieInfo(movie.id, true).toMovie(source) }

    /**
     * Only stores the query. The next getMoviePage call for genre -2 reads it, so it must be set
     * before that call.
     */
    override fun setSearchQuery(query: String) {
        searchQuery = query
    }

    /**
     * These changes go through MovieStorage, while getMoviePage reads the stored files directly.
     */
    override fun removeFavorite(movie: Movie) {
        MovieStorage.removeFavorite(context, movie.id, "")
    }

    override fun addFavorite(movie: Movie) {
        MovieStorage.addFavorite(context, movie, "")
    }

    override fun addToHistory(movie: Movie) {
        MovieStorage.addToHistory(context, movie, "")
    }

    override fun removeFromHistory(movie: Movie) {
        MovieStorage.removeHistory(context, movie, "")
    }

    /**
     * Stays empty until setSearchQuery is called.
     */
    private var searchQuery = ""

    /**
     * Catches Throwable, so errors as well as exceptions. It prints a timestamped message and
     * stack trace, then maps every failure to NETWORK_ERROR whatever the cause, including local
     * ones such as a bad genre index.
     */
    private fun <T> runSafely(block: () -> T): ApiResult<T> =
        try {
            ApiResult(block())
        } catch (th: Throwable) {
            println("${Date()} $th")
            th.printStackTrace()
            ApiResult(BlockReason.NETWORK_ERROR)
        }

    companion object {
        /**
         * Each entry has ", " on both sides, so a country matches only when it sits between other
         * comma-separated items in shortInfo, not at its very start or end.
         */
        private val ex = setOf(", Япония,", ", Тайвань,", ", Китай,", ", Корея Южная,", ", Гонконг,", ", Индия,", ", Таиланд,", ", Иран,")
    }
}
