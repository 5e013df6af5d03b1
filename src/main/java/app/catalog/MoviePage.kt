package app.catalog

import by.renvitro.iptv.beans.Movie

/** One page of a movie list; page is its number, from 1. */
data class MoviePage(val list: List<Movie>, val page: Int)
