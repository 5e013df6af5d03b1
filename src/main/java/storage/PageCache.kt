/*
 * Saves each movie's link under its id and reads it back for playback, through one Room database
 * kept in MovieDatabaseHolder and shared by every PageCache.
 */
package storage

import android.content.Context
import androidx.room.Room
import app.catalog.ContentSource
import app.catalog.MovieInfo
import by.renvitro.iptv.vod.local.impl.database.MovieDatabase
import movie.db.MovieDatabaseHolder
import movie.db.MovieEntity

/** Movie id to page address, in the app's movie database. */
class PageCache(context: Context) : ContentSource {
	private val dao = open(context).movieDao()

	override fun addMovie(movieInfo: MovieInfo) {
		dao.insert(MovieEntity(movieInfo.id, movieInfo.link))
	}

	override fun getPlayerUrl(videoId: String): String? = dao.findById(videoId)?.link

	companion object {
		/**
		 * Synchronized so that concurrent first calls build only one database; every later call
		 * reuses the stored one.
		 */
		@Synchronized
		fun open(context: Context): MovieDatabase = MovieDatabaseHolder.database
			?: Room.databaseBuilder(context.applicationContext, MovieDatabase::class.java, "movie.db").build()
				.also { MovieDatabaseHolder.database = it }
	}
}
