/*
 * Each extension passes its receiver and arguments unchanged to the matching MovieMapper function,
 * so callers can map lists and info objects in call-chain style.
 */
package app.iptv.mapper

import app.catalog.ContentApi
import app.catalog.LinkInfo
import app.catalog.MovieInfo
import app.catalog.SeasonsInfo
import by.renvitro.iptv.beans.Genre
import by.renvitro.iptv.beans.Movie

/* The repositories call MovieMapper's rules as extensions. */

fun List<LinkInfo>.toGenres(): List<Genre> = MovieMapper.toGenres(this)

val LinkInfo.isErotic: Boolean
	get() = MovieMapper.isErotic(this)

/**
 * By default the movie is not protected and has no external id; the last MovieMapper argument is
 * always 0.
 */
fun MovieInfo.toMovie(parser: ContentApi, protect: Boolean = false, extId: String? = null): Movie =
	MovieMapper.toMovie(this, parser, protect, extId, 0)

/**
 * The result may be null, as the return type allows.
 */
fun List<Pair<String, String>>.getStreamUrl(parser: ContentApi): String? = MovieMapper.toHttpUrl(this, parser)

fun List<SeasonsInfo>.findOriginalSource(): SeasonsInfo? = MovieMapper.findOriginalSource(this)

fun List<SeasonsInfo>.pickBestSeasonSource(): SeasonsInfo? = MovieMapper.pickBestSeasonSource(this)
