/*
 * Declares the backend operations the app uses: login and settings, servers and tariffs, live
 * channels with EPG and stream URLs, the VOD catalogue with its source switch and saved movies,
 * update files, and speed tests. Calls that return ApiResult report a refusal as a BlockReason
 * inside the result. The login, settings, server, tariff and movie-storing calls return plain
 * values or nothing.
 */
package iptv.service

import app.catalog.MoviePage
import app.settings.Channel
import app.settings.ChannelGroup
import app.settings.Epg
import app.settings.ServerOption
import app.settings.Settings
import app.settings.UpdateInfo
import by.renvitro.iptv.beans.Genre
import by.renvitro.iptv.beans.Movie

/** The provider's backend as the app uses it; IptvService is the implementation. */
interface BlockService {
	fun getLogin(): String
	fun getSettings(): Settings
	fun login(login: String, password: String, pppoe: Boolean): ApiResult<Settings>
	fun getServers(): List<ServerOption>
	fun getTariffs(): List<ServerOption>
	fun getChannels(): ApiResult<List<ChannelGroup>>
	fun getEpgDay(channel: Channel, time: Long): ApiResult<List<Epg>>
	fun getEpgSingle(channel: Channel, time: Long): ApiResult<Epg>
	/**
	 * parentKey is nullable, so a URL can be requested without a parent key.
	 */
	fun getUrl(channel: Channel, time: Long, parentKey: String?): ApiResult<String>
	fun searchEpg(channel: Channel, name: String): ApiResult<List<Epg>>
	fun setServer(index: Int): ApiResult<Boolean>
	fun setTariff(tariff: Int): ApiResult<Boolean>
	/**
	 * Returns the current VOD source as RUSSIAN or ENGLISH; switchVodSource replaces it.
	 */
	fun getVodSource(): GroupSelectListener
	fun switchVodSource(source: GroupSelectListener)
	fun setSearchQuery(query: String)
	fun deleteMovie(movie: Movie)
	fun saveMovie(movie: Movie)
	fun getMoviePage(page: Int, type: Int): ApiResult<MoviePage>
	fun getMovieInfo(movie: Movie): ApiResult<Movie>
	fun removeMovie(id: String)
	fun updateMovie(movie: Movie)
	fun getGenres(): ApiResult<List<Genre>>
	fun getApkFiles(): ApiResult<List<UpdateInfo>>
	val isParentCheckEnabled: Boolean
	fun getSeasonLink(movie: Movie, season: String, episode: String, init: Boolean): ApiResult<String>
	fun getTrailerLink(movie: Movie): ApiResult<Movie>
	fun getMovieUrl(link: String): ApiResult<String>
	fun getYoutubeLink(link: String): ApiResult<String>
	fun getSpeedTestUrls(): ApiResult<List<String>>
	fun testDownload(url: String): ApiResult<Int>
}
