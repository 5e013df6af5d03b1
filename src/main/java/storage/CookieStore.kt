package storage

import android.content.Context
import app.catalog.KeyValueStore

/** Movies whose page failed to load, by id, so the lists leave them out. */
class CookieStore(context: Context) : KeyValueStore {
	private val prefs = context.getSharedPreferences("broken_movies", Context.MODE_PRIVATE)

	override fun put(key: String, value: String) {
		prefs.edit().putString(key, value).apply()
	}

	override fun contains(key: String) = prefs.contains(key)
}
