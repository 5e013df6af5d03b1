package app.cache

import android.content.Context

/** The ids of the favourite channels, kept in the "app" preferences. */
val Context.cachedKeys: Set<String>
	get() = getSharedPreferences("app", Context.MODE_PRIVATE).getStringSet("favorites", emptySet()) ?: emptySet()
