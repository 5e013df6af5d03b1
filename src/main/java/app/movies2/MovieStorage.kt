/*
 * Saves per-tag lists of Movie as JSON in app-private files, with history in "movies_history"+tag
 * and favorites in "movies_favor"+tag. Each change loads the whole list, edits it in memory and
 * rewrites the whole file. Adding skips a movie whose id is already stored, and removing drops
 * every entry with that id.
 */
package app.movies2

import android.content.Context
import by.renvitro.iptv.beans.Movie
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import kotlin.collections.plus
import kotlin.collections.toList

object MovieStorage {
    // история
    fun addToHistory(context: Context, movie: Movie, tag : String) {
        // The tag is added to the file name, so the tag "tv" reads "movies_historytv", and each
        // tag keeps its own list.
        val history = loadHistory(context, tag)

        // проверка по id
        val found = history.any { it.id == movie.id }

        if (!found) {
            // The new movie goes at the end, so the list stays in order from first added to last
            // added.
            val updated = history.plus(movie)
            // MODE_PRIVATE replaces the file's old contents rather than appending to them.
            val writer = context.openFileOutput("movies_history"+tag, Context.MODE_PRIVATE)
                .writer()
            writer.use {
                Gson().toJson(updated, writer)
            }
        }
    }

    /**
     * A missing file, bad JSON or an empty file all give an empty list. For an empty file Gson
     * yields null, which list!! turns into an exception that runCatching catches.
     */
    fun loadHistory(context: Context, tag : String): List<Movie> = runCatching {
        val reader = context.openFileInput("movies_history"+tag).reader()
        reader.use {
            val listType = object : TypeToken<List<Movie>>() {}.type
            val list = Gson().fromJson<MutableList<Movie>?>(reader, listType)
            list!!.toList()
        }
    }.getOrElse { emptyList() }

    fun removeHistory(context: Context, movie: Movie, tag : String) {
        // The file is rewritten even when no entry matched.
        val updated = loadHistory(context, tag).filter { it.id != movie.id }
        context.openFileOutput("movies_history"+tag, Context.MODE_PRIVATE).writer().use { Gson().toJson(updated, it) }
    }

    // избранное
    fun addFavorite(context: Context, movie: Movie, tag : String) {
        val current = loadFavorites(context, tag)

        // проверка по id
        val alreadyExists = current.any { it.id == movie.id }

        if (!alreadyExists) {
            val updated = current.plus(movie)
            saveFavorites(context, updated, tag)
        }
    }

    fun removeFavorite(context: Context, movieId: String, tag : String) {
        val current = loadFavorites(context, tag)
        val updated = current.filter {it.id != movieId}
        saveFavorites(context, updated, tag)
    }

    fun saveFavorites(context: Context, favorites: List<Movie>, tag : String) {
        val writer = context.openFileOutput("movies_favor"+tag, Context.MODE_PRIVATE)
            .writer()
        writer.use {
            Gson().toJson(favorites, writer)
        }
    }

    fun loadFavorites(context: Context, tag : String): List<Movie> = runCatching {
        val reader = context.openFileInput("movies_favor"+tag).reader()
        reader.use {
            val listType = object : TypeToken<List<Movie>>() {}.type
            Gson().fromJson<List<Movie>>(reader, listType)
        }
    }.getOrElse { emptyList() }
}
