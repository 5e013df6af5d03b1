package app.vod

import app.catalog.MoviePage
import by.renvitro.iptv.beans.Genre
import by.renvitro.iptv.beans.Movie
import iptv.service.ApiResult

/**
 * A movie source: the provider's VOD API, the cached Russian catalogue or the English one.
 * Favourites and history are kept on the device.
 */
interface VodRepository {
	fun getGenres(): ApiResult<List<Genre>>
	fun getMoviePage(genreId: Int, page: Int): ApiResult<MoviePage>
	fun getMovieDetails(movie: Movie): ApiResult<Movie>
	fun getStreamUrl(movie: Movie, episode: String, season: String, orig: Boolean): ApiResult<String>
	fun setSearchQuery(query: String)
	fun addFavorite(movie: Movie)
	fun removeFavorite(movie: Movie)
	fun addToHistory(movie: Movie)
	fun removeFromHistory(movie: Movie)
}
