/*
 * Scrapes one video catalog site with Jsoup: it reads item pages, search and listing pages, and a
 * home page, and returns MovieInfo, stream lists and the initial menu. getMovieInfo pulls fields
 * from an inline script storage object and from page markup. Movies then take two JSON requests:
 * an access call that yields an expiry and a token, then a manifest fetched with both. getStreams
 * does the same for a show episode, keyed by slug. The home menu is fetched once and cached in a
 * lazy property.
 */
package app.catalog

import app.ads.LogFormatter
import org.json.JSONObject
import org.jsoup.Jsoup

/**
 * The headers map is sent as cookies on every request, not as HTTP headers.
 */
class CalvoDexParser(val userAgent: String, val headers: Map<String, String>) : ContentApi {
    private val baseUrl = "https://calvodex.io"
    private val timeoutMillis = 30000

    override fun getMovieInfo(id: String, fetchIframe: Boolean): MovieInfo {
        val doc = Jsoup.connect(baseUrl + id)
            .userAgent(userAgent).cookies(headers)
            .followRedirects(true).timeout(timeoutMillis)
            .get()
        val body = doc.html()
        // Any id starting with "/shows" is read as a show, and every other id as a movie; this
        // picks the storage keyword, the id and poster keys, and which branch runs below.
        val isMovie = !id.startsWith("/shows")
        val movieKeyword = if (isMovie) "window['movie_storage'] = {" else "window['show_storage'] = {"

        // Key/value pairs of the inline storage object, one per line
        val index = body.indexOf(movieKeyword)
        // Takes the text between the keyword's opening brace and the first "};" after it.
        val cut = body.substring(index + movieKeyword.length, body.indexOf("};", index))
        // Each line holding a colon splits at its first colon only, so values may contain colons;
        // for example "title: 'Foo'," gives "title" to "Foo" after the trailing comma and quotes
        // are trimmed.
        val map: Map<String, String> = cut.trim().lines().filter { it.contains(":") }
            .associate { it.split(':', limit = 2)[0].trim() to (it.split(':', limit = 2).getOrNull(1)?.trim()?.trimEnd(',')?.trim('\'') ?: "") }

        // Constructing root info
        val info = MovieInfo(
            map[if (isMovie) "id_movie" else "id_show"]!!,
            map["title"]!!,
            id,
            map[if (isMovie) "movie_poster" else "poster_medium"] ?: "",
            "",
            (map["type"] == "movie")
        )
        // Genres are built in order: the rating span's own text, each header span with commas
        // trimmed and empty ones dropped, then all duration spans joined with ", " (or "" if there
        // is no duration block).
        info.genres = listOf(doc.selectFirst("div.movie-rate").selectFirst("span").ownText() + "")
            .plus(doc.selectFirst("div.movie-description__header").select("span").map { it.text().trim(',') }
                .filter { it.isNotEmpty() })
            .plus(doc.selectFirst("div.movie-description__duration")?.select("span")?.joinToString { it.text() } ?: "")
        info.country = doc.selectFirst("p.description-short").text()
        info.director = doc.selectFirst("p.description").ownText()

        if (isMovie) {
            val movieId = info.id
            val doc = Jsoup.connect("""$baseUrl/api/v1/security/movie-access?id_movie=$movieId&token=1&sk=&step=1""")
                .userAgent(userAgent).cookies(headers)
                .followRedirects(true).timeout(timeoutMillis).ignoreContentType(true).get()
            val text = doc.text()
            println(LogFormatter.format(StringBuilder(), ' ', text))
            val json = JSONObject(text)
            // When success is false the movie gets an empty stream list and no manifest is
            // requested.
            info.extraInfo = if (json.getBoolean("success")) {
                val data = json.getJSONObject("data")
                val expires = data.getLong("expires")
                val token = data.getString("accessToken")
                val manifestDoc = Jsoup.connect("""$baseUrl/manifests/movies/json/$movieId/$expires/$token/master.m3u8""")
                    .userAgent(userAgent).cookies(headers)
                    .followRedirects(true).timeout(timeoutMillis).ignoreContentType(true).get()
                val manifestText = manifestDoc.text()
                println(LogFormatter.format(StringBuilder(), ' ', manifestText))
                val manifest = JSONObject(manifestText)
                // Manifest keys become labels; only entries whose value starts with "http" are
                // kept.
                manifest.keys().asSequence().toList().map { it to manifest.getString(it) }.filter { it.second.startsWith("http") }
            } else listOf()
        } else {
            // Shows: seasons and episodes come from the inline script
            val startIndex = body.indexOf("seasons: [")
            // The offset 10 is the length of "seasons: [", so the cut starts just after the
            // bracket and runs to the closing script tag.
            val seasonsScript = body.substring(startIndex + 10, body.indexOf("</script>", startIndex))
            // Only lines containing "episode" count as episode records; they are grouped by their
            // "season" value, and each group becomes one Season2 that uses the season value as
            // both of its first two arguments.
            val seasonsMap = seasonsScript.lines().asSequence().filter { it.contains("episode") }
                .map { it.trim().trimStart('{').trimEnd('}', ',') }
                .map {
                    // Fields split on commas and then colons, so "season: '2'" gives "season" to
                    // "2"; a value holding a comma or colon is cut short.
                    it.split(",").filter { it.contains(':') }.associate { it.split(':')[0].trim() to it.split(':')[1].trim().trim('\'') }
                }.groupBy { it["season"]!! }
                .map { (season, items) ->
                    Season2(season, season, items.map {
                        Episode2(
                            it["id_episode"]!!,
                            it["episode"]!!,
                            ""
                        )
                    })
                }
            val seasons = seasonsMap.toList()
            // All seasons sit under one SeasonsInfo whose first two fields are empty.
            info.translations = listOf(SeasonsInfo("", "", seasons))
        }
        if (fetchIframe) {
            val iframeIndex = body.indexOf("iframe.src")
            val iframeJs = if (iframeIndex > 0) "http:" + body.substring(body.indexOf('=', iframeIndex) + 1, body.indexOf(';', iframeIndex)).trim().trim('\'') else ""
            info.originalName = iframeJs
        }
        return info
    }

    override fun getStreams(movieId: String, extra: String, season: String, episode: String): List<Pair<String, String>> {
        // Keeps the last path segment, so "/shows/abc" becomes "abc"; an id with no slash is used
        // as is.
        val slug = if (movieId.contains('/')) movieId.substring(movieId.lastIndexOf('/') + 1) else movieId
        val doc = Jsoup.connect("""$baseUrl/api/v1/security/show-access?slug=${slug}&token=&sk=null&step=1""")
            .userAgent(userAgent).cookies(headers)
            .followRedirects(true).timeout(timeoutMillis).ignoreContentType(true).get()
        val text = doc.text()
        println(LogFormatter.format(StringBuilder(), ' ', text))
        val json = JSONObject(text)
        return if (json.getBoolean("success")) {
            val data = json.getJSONObject("data")
            val expires = data.getLong("expires")
            val token = data.getString("accessToken")
            // In this path the token comes before the expiry, the reverse of the movie manifest
            // path; only the episode is used, and season is ignored.
            val manifestDoc = Jsoup.connect("""$baseUrl/manifests/shows/json/$token/$expires/$episode/master.m3u8""")
                .userAgent(userAgent).cookies(headers)
                .followRedirects(true).timeout(timeoutMillis).ignoreContentType(true).get()
            val manifestText = manifestDoc.text()
            println(LogFormatter.format(StringBuilder(), ' ', manifestText))
            val manifest = JSONObject(manifestText)
            manifest.keys().asSequence().toList().map { it to manifest.getString(it) }.filter { it.second.startsWith("http") }
        } else listOf()
    }

    override fun getLinkedMovies(linkInfo: LinkInfo, page: Int, extra: String?): List<MovieInfo> {
        // Search URLs append the query name after the page number. Otherwise "/movies" links get
        // "/page/N", and every other link gets the number appended directly, e.g. page 2 of
        // "/shows/filter" ends "/shows/filter2".
        val fullLink = if (linkInfo.isSearch) {
            if (linkInfo.link.startsWith("/shows"))
                """$baseUrl/shows/search/?p=$page""" + linkInfo.name
            else """$baseUrl/movies/search/?p=$page""" + linkInfo.name
        } else if (linkInfo.link.startsWith("/shows"))
            baseUrl + linkInfo.link + "$page"
        else if (linkInfo.link.startsWith("/movies"))
            baseUrl + linkInfo.link + "/page/$page"
        else baseUrl + linkInfo.link + "$page"
        val doc = Jsoup.connect(fullLink).userAgent(userAgent).cookies(headers).followRedirects(true).timeout(timeoutMillis).get()
        return doc.select("div.movie-item-style-1").map {
            val a = it.selectFirst("div.image__placeholder").selectFirst("")
            val link = a.attr("href")
            val image = a.selectFirst("img")?.attr("data-src") ?: ""
            val name = it.selectFirst("").text()
            val info = a.selectFirst("p.year").text()
            MovieInfo(link, name, link, image, info, link.startsWith("/movies"))
        }
    }

    override fun searchMovies(text: String, page: Int): List<MovieInfo> {
        // Returns the movie results followed by the show results for the same page.
        return getLinkedMovies(LinkInfo("/movies", text, true, null, 8), page, null) + getLinkedMovies(LinkInfo("/shows", text, true, null, 8), page, null)
    }

    /**
     * Computed on the first getInitialInfo call only; later calls return the cached result without
     * another request.
     */
    private val home: InitialInfo by lazy {
        println(LogFormatter.format(StringBuilder(), ' ', "CalvoDexParser init"))
        val doc = Jsoup.connect("""$baseUrl""").userAgent(userAgent).cookies(headers)
            .followRedirects(true).timeout(timeoutMillis)
            .get()
        // These four fixed entries come before the links read from the dropdown menu.
        val filmTypes = listOf(
            LinkInfo("/movies", "Latest", false, null, 12), LinkInfo("", "New", false, null, 12),
            LinkInfo("", "New Best", false, null, 12), LinkInfo("/shows/filter", "TV Shows", false, null, 12)
        )
        val links = doc.selectFirst("ul.dropdown-menu").select("").map { a ->
            val href = a.attr("href")
            LinkInfo(href, a.text(), false, null, 12)
        }
        val quality = doc.selectFirst("").select("option").map { it.text() }
        InitialInfo(filmTypes + links, quality)
    }

    override fun getInitialInfo(): InitialInfo {
        return home
    }
}
