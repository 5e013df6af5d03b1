/*
 * Immutable movie record; only id, title, description, shortInfo, protect and pic must be given,
 * while seasons, info, url, trailer, originalUrl and extId default to null and hasOriginal to
 * false.
 */
package by.renvitro.iptv.beans

data class Movie(
        val id: String,
        val title: String,
        val description: String?,
        val shortInfo: String,
        val protect: Boolean,
        val pic: String,
        val seasons: List<Season>? = null,
        val info: List<String>? = null,
        val url: String? = null,
        val trailer: String? = null,
        val hasOriginal: Boolean = false,
        val originalUrl: String? = null,
        val extId: String? = null
)
