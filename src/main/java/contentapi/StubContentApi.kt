/*
 * Implements ContentApi with no data. The list and search calls return empty lists, and the
 * details and streams calls throw IllegalStateException.
 */
package contentapi

import app.catalog.ContentApi
import app.catalog.InitialInfo
import app.catalog.LinkInfo
import app.catalog.MovieInfo

/** The English source while it is switched off: no genres and no movies. */
class StubContentApi : ContentApi {
	override fun getInitialInfo() = InitialInfo(emptyList(), emptyList())

	override fun getLinkedMovies(linkInfo: LinkInfo, page: Int, year: String?) = emptyList<MovieInfo>()

	/**
	 * This throws rather than return a value, so a caller asking for details must catch it.
	 */
	override fun getMovieInfo(id: String, isFilm: Boolean): MovieInfo = throw IllegalStateException("source switched off")

	override fun getStreams(id: String, translationId: String, seasonId: String, episodeId: String): List<Pair<String, String>> =
		throw IllegalStateException("source switched off")

	override fun searchMovies(query: String, page: Int) = emptyList<MovieInfo>()
}
