/*
 * Serves a video catalog from a remote HTTP API and mixes in local pseudo-genres backed by files
 * in app storage. getGenres splices these local entries into the server's genre list. getMoviePage
 * dispatches on the genre id: history and favorites are read from JSON files, search uses the
 * query last given to setSearchQuery, and any other id goes to the films endpoint. Each network
 * call builds its URL from baseUrl, providerId and token, parses the reply with Gson, and reports
 * any thrown error as NETWORK_ERROR.
 */
package app.movies

import android.content.Context
import by.renvitro.iptv.beans.Genre
import by.renvitro.iptv.beans.Movie
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import errors.BlockReason.NETWORK_ERROR
import iptv.service.NetworkUtil
import iptv.service.ApiResult
import logging.Logger
import java.net.URLEncoder
import org.json.JSONObject
import app.vod.VodRepository
import app.catalog.MoviePage
import app.movies2.MovieStorage

class MovieRepository(
	val context: Context,
	val baseUrl: String,
	val providerId: String,
	val token: String,
): VodRepository {
	
	override fun getMoviePage(genre: Int, page: Int): ApiResult<MoviePage> {
		Logger.log("getMovies", genre, page)
		
		// negative ids are local pseudo-genres: -4 history, -3 favorites, -2 search
		return when (genre) {
			-4 -> {
				// Local lists are not paged: page 1 returns the whole file and any later page is
				// empty, so paging stops there.
				val list: List<Movie> = if (page == 1) {
					try {
						// A missing or unreadable file falls into the catch and yields an empty
						// list; history is returned in reverse of its stored order.
						context.openFileInput("movies_history").reader().use {
							val type = object : TypeToken<List<Movie>>() {}.type
							(Gson().fromJson<Any>(it, type) as List<Movie>).reversed()
						}
					} catch (e: Throwable) {
						emptyList()
					}
				} else emptyList()
				ApiResult(MoviePage(list, page))
			}
			
			-3 -> {
				val list: List<Movie> = if (page == 1) {
					try {
						context.openFileInput("movies_favor").reader().use {
							val type = object : TypeToken<List<Movie>>() {}.type
							Gson().fromJson(it, type)
						}
					} catch (e: Throwable) {
						emptyList()
					}
				} else emptyList()
				ApiResult(MoviePage(list, page))
			}
			
			-2 -> try {
				// The query comes from the searchQuery field, so setSearchQuery must be called
				// before genre -2 is requested; the query is URL-encoded as UTF-8.
				val url = "$baseUrl/$providerId/$token/search?page=$page&query=${URLEncoder.encode(searchQuery, "utf-8")}"
				val response = NetworkUtil.get(url)
				val movies = Gson().fromJson<List<Movie>>(response, HistoryListType().type)
				ApiResult(MoviePage(movies, page))
			} catch (e: Throwable) {
				Logger.log(e)
				ApiResult(NETWORK_ERROR)
			}
			
			else -> try {
				val url = "$baseUrl/$providerId/$token/films?page=$page&genre=$genre"
				val response = NetworkUtil.get(url)
				val movies = Gson().fromJson<List<Movie>>(response, MovieListType().type)
				ApiResult(MoviePage(movies, page))
			} catch (e: Throwable) {
				Logger.log(e)
				ApiResult(NETWORK_ERROR)
			}
		}
	}
	
	override fun getGenres(): ApiResult<List<Genre>> {
		Logger.log("getGenres")
		return try {
			val url = "$baseUrl/$providerId/$token/genres"
			val response = NetworkUtil.get(url)
			val json = Gson().fromJson<List<Genre>>(response, GenreListType().type)
			// Reorders the server list, so [A, B, C, D, E] becomes [A, B, D, favorites, history,
			// search, C, E]; fewer than four server genres throws, and that is reported as
			// NETWORK_ERROR.
			val list = 	json.subList(0, 2) + json[3] +
				Genre(-3, "Избранное") +
				Genre(-4, "Просмотренные") +
				Genre(-2, "Поиск") +
				json[2] + json.subList(4, json.size)
			ApiResult(list)
		} catch (e: Throwable) {
			Logger.log(e)
			ApiResult(NETWORK_ERROR)
		}
	}

	override fun getMovieDetails(movie: Movie): ApiResult<Movie> {
		Logger.log("getMovieInfo", movie)
		return try {
			val url = "$baseUrl/$providerId/$token/info?id=${movie.id}"
			val response = NetworkUtil.get(url)
			val info: Movie = Gson().fromJson(response, Movie::class.java)
			ApiResult(info)
		} catch (e: Throwable) {
			Logger.log(e)
			ApiResult(NETWORK_ERROR)
		}
	}
	
	override fun getStreamUrl(movie: Movie, season: String, episode : String, isPlaylist: Boolean): ApiResult<String> {
		Logger.log("getSeriesUrl", movie.id, season, episode)
		return try {
			val url = "$baseUrl/$providerId/$token/url?id=${movie.id}&season=$season&episode=$episode"
			val j = NetworkUtil.get(url)
			// optString gives an empty string when the reply has no url key, so a successful
			// result can still hold an empty URL.
			val info = JSONObject(j).optString("url")
			ApiResult(info)
		} catch (e: Throwable) {
			Logger.log(e)
			ApiResult(NETWORK_ERROR)
		}
	}
	
	override fun setSearchQuery(query: String) {
		searchQuery = query
	}

	override fun addFavorite(movie: Movie) {
		MovieStorage.addFavorite(context, movie, "")
	}
	
	override fun removeFavorite(movie: Movie) {
		MovieStorage.removeFavorite(context, movie.id, "")
	}
	
	override fun addToHistory(movie: Movie) {
		MovieStorage.addToHistory(context, movie, "")
	}

	override fun removeFromHistory(movie: Movie) {
		MovieStorage.removeHistory(context, movie, "")
	}
	
	private var searchQuery: String = ""
	
	/**
	 * Named TypeToken subclasses keep the generic List element type visible to Gson at runtime
	 * despite erasure.
	 */
	class MovieListType : TypeToken<List<Movie>>()
	class HistoryListType : TypeToken<List<Movie>>()
	class GenreListType : TypeToken<List<Genre>>()
}
