package app.catalog

import by.renvitro.iptv.beans.Movie

/** One page of a movie list; page is the number of the page that follows. */
data class MoviePage(val list: List<Movie>, val page: Int)
