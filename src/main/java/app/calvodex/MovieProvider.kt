/*
 * Scrapes a movie catalog site with Jsoup and turns its HTML and JSON replies into catalog objects
 * for the ContentApi interface. getInitialInfo builds the genre and year menus once.
 * getLinkedMovies and searchMovies build page URLs that parseMovieList turns into MovieInfo items,
 * and each item is also handed to the ContentSource. getMovieInfo loads one title through
 * parseMovieInfo, which gathers translations, seasons, episodes, info rows and an optional cached
 * trailer link; getStreams reuses that result to find an episode and turn its stream string into
 * quality/path pairs. Ids whose detail load fails are written to the KeyValueStore, and list
 * parsing skips any id already there.
 */
package app.calvodex

import app.catalog.ContentApi
import app.catalog.ContentSource
import app.catalog.Episode2
import app.catalog.InitialInfo
import app.catalog.KeyValueStore
import app.catalog.LinkInfo
import app.catalog.MovieInfo
import app.catalog.Season2
import app.catalog.SeasonsInfo

import java.net.URLEncoder
import java.util.ArrayList
import java.util.Date
import java.util.HashMap
import java.util.LinkedHashMap
import java.util.concurrent.TimeUnit

import org.json.JSONObject

import org.jsoup.Jsoup
import org.jsoup.nodes.Document

/**
 * When multiQuality is true, parseStreams keeps the first link of each "a or b" stream entry;
 * otherwise it keeps the second.
 */
class MovieProvider(val store: KeyValueStore, val source: ContentSource, val multiQuality: Boolean) : ContentApi {
    /**
     * Prefix for every request and for rewritten image URLs. Because it is a var, a change affects
     * later calls, but initialInfo keeps whatever it built on first access.
     */
    var baseUrl = "http://hdrezka.tv"
    val searchPath = "/search/?do=search&subaction=search&q="
    /**
     * 30,000 ms, passed as the Jsoup timeout on every connection.
     */
    val timeoutMs = 1000 * 30
    var userAgent = "Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/83.0.4103.116 Safari/537.36"
    /**
     * Built on first access and then reused. Kotlin's default lazy is synchronized, and if the
     * block throws (network error, no .select-year element) the next access runs it again.
     */
    val initialInfo = lazy {
        println("${Date()} getInitialInfo")
        val navItems = ArrayList<LinkInfo>()
        val home = Jsoup.connect(baseUrl).userAgent(userAgent).followRedirects(true).timeout(timeoutMs).get()
        home.select(".b-topnav__item").forEach {
            val menuItem = it.select(".b-topnav__item-link").first()
            val menuLink = menuItem.attr("href")
            val menuText = menuItem.text()
            val classes = menuItem.classNames()
            // Menu links with the class single are skipped, so they add neither a nav item nor
            // sub-links.
            if (!classes.contains("single")) {
                val subMenus = ArrayList<LinkInfo>()
                it.select("ul").forEach {
                    it.select("a").forEach {
                        val subMenuLink = it.attr("href")
                        val subMenuText = it.text()
                        if (!subMenuText.isBlank())
                            subMenus.add(LinkInfo(subMenuLink, subMenuText, false, null, 12))
                    }
                }
                navItems.add(LinkInfo(menuLink, menuText, false, subMenus, 4))
            }
        }
        // Only the first year selector is read; its option texts become the year list in page
        // order.
        val years = home.select(".select-year").get(0).select("option").map { it.text() }
        // Genres come from the first kept nav item's sub-links, minus any whose link contains
        // collection. If that item has null sub-links, the list starts empty.
        val genres = navItems[0].subLinks?.filter { !it.link.contains("collection") }?.toMutableList() ?: ArrayList()
        // The fixed entries go in at positions 0 to 5 in this order, ahead of the scraped genres;
        // the last two are appended after them.
        genres.add(0, LinkInfo("/?filter=last", "Последние", false, null, 12))
        genres.add(1, LinkInfo("/new/", "Новинки", false, null, 12))
        genres.add(2, LinkInfo("/series/", "Сериалы", false, null, 12))
        genres.add(3, LinkInfo("/country/Россия/", "Русские", false, null, 12))
        genres.add(4, LinkInfo("/country/США/", "Американские", false, null, 12))
        genres.add(5, LinkInfo("/country/Турция/", "Турецкие", false, null, 12))
        genres.add(LinkInfo("/cartoons/", "Мультфильмы", false, null, 12))
        genres.add(LinkInfo("/animation/", "Аниме", false, null, 12))
        InitialInfo(genres, years)
    }

    override fun getInitialInfo(): InitialInfo {
        return initialInfo.value
    }

    override fun getLinkedMovies(linkInfo: LinkInfo, page: Int, year: String?): List<MovieInfo> {
        println("${Date()} getList")
        // For search entries the query text is taken from name, not from link.
        if (linkInfo.isSearch)
            return searchMovies(linkInfo.name, page)
        var link = linkInfo.link
        // Collection and query-only links never get a year filter.
        if (year != null && !link.contains("/collections/") && !link.startsWith("/?")) {
            // With year 2020, "/" becomes "/year/2020/", and a link that has sub-links, such as
            // "/films/", becomes "/films/best/2020/".
            if (link == "/") {
                link += String.format("year/%s/", year)
            } else {
                val subLinks = linkInfo.subLinks
                if (!subLinks.isNullOrEmpty()) {
                    link += String.format("best/%s/", year)
                } else {
                    // "/<section>/<category>/..." becomes "/<section>/best/<category>/<year>/"
                    val startIndex = link.indexOf("/", 1)
                    // For "/films/fiction/", startIndex is 6 and endIndex is 14, giving
                    // "/films/best/fiction/2020/". For "/films/", endIndex is -1 and the else
                    // branch gives "/films/best/2020/".
                    val endIndex = link.indexOf("/", startIndex + 1)
                    if (endIndex != -1)
                        link = String.format("%s/best/%s/%s/", link.substring(0, startIndex), link.substring(startIndex + 1, endIndex), year)
                    else
                        link += String.format("best/%s/", year)
                }
            }
        }
        // query-only links take the page number before the query
        return parseMovieList(
            if (link.startsWith("/?"))
                "$baseUrl/page/$page$link"
            else
                "$baseUrl${link}page/$page"
        )
    }

    /**
     * Returns only the items newly added by this call. The same items are also pushed to source,
     * so the source sees each kept item in page order.
     */
    fun parseMovieList(url: String): ArrayList<MovieInfo> {
        println("${Date()} getList:$url")
        val movies = ArrayList<MovieInfo>()
        // ignoreHttpErrors makes an error page be parsed like any other, so a bad page gives an
        // empty list as long as it has no item blocks.
        Jsoup.connect(url).userAgent(userAgent).timeout(timeoutMs).followRedirects(true).ignoreHttpErrors(true).get().select(".b-content__inline_item").forEach {
            // Items whose cover has the class wait are dropped entirely.
            if (!it.select(".b-content__inline_item-cover").first().classNames().contains("wait")) {
                val id = it.attr("data-id")
                // An id already in store is one whose detail load failed earlier in getMovieInfo,
                // so it is left out of every later list.
                if (!store.contains(id)) {
                    val el = it.select(".b-content__inline_item-link").first()
                    val nameEl = el.select("a").first()
                    val name = nameEl.text()
                    val link = nameEl.attr("href")
                    val info = el.children().select("div").first().text()
                    val image = it.select("img").first().attr("src")
                    // The kind is read from the first span in the cover; the item is a film only
                    // if that span has the class films.
                    val isMovie = it.select(".b-content__inline_item-cover").first().select("span").first().classNames().contains("films")
                    // Absolute image URLs get a fixed static-host prefix swapped for baseUrl, and
                    // relative ones are prefixed with baseUrl.
                    val movie = MovieInfo(id, name, link, if (image.startsWith("http")) image.replace("https://static.hdrezka.ac", baseUrl) else "$baseUrl$image", info, isMovie)
                    movies.add(movie)
                    source.addMovie(movie)
                }
            }
        }
        return movies
    }

    override fun searchMovies(text: String, page: Int): List<MovieInfo> {
        println("${Date()} getSearch")
        // The query is URL-encoded as UTF-8, and the page goes in as a query parameter, not as a
        // path segment.
        val linkSearch = "$baseUrl$searchPath${URLEncoder.encode(text, "utf-8")}&page=$page"
        return parseMovieList(linkSearch)
    }

    override fun getMovieInfo(id: String, withTrailer: Boolean): MovieInfo {
        // The local name store holds the page URL and shadows the field, which is why the catch
        // block uses this.store.
        val store = source.getPlayerUrl(id)
        try {
            val info = parseMovieInfo(id , store, withTrailer)
            // Each anchor is replaced by its inner text, so "<a href=x>Drama</a>, <a
            // href=y>War</a>" becomes "Drama, War". The dot does not match line breaks, so an
            // anchor split across lines is left as it is.
            info.director = info.director?.replace(Regex("<a.*?>(.*?)</a>")) {
                if (it.groupValues.size > 1) {
                    it.groupValues[1]
                } else {
                    ""
                }
            }
            info.country = info.country?.replace(Regex("<a.*?>(.*?)</a>")) {
                if (it.groupValues.size > 1) {
                    it.groupValues[1]
                } else {
                    ""
                }
            }
            return info
        } catch (e: Throwable) {
            this.store.put(id, store)
            throw e
        }
    }

    fun parseMovieInfo(id: String, url: String, withTrailer: Boolean): MovieInfo {
        println("${Date()} getMovieInfo")
        // Relative paths are resolved against baseUrl, and full URLs are used unchanged.
        val store = if (url.startsWith("/")) "$baseUrl$url" else url
        var doc = Jsoup.connect(store).userAgent(userAgent).timeout(timeoutMs).execute().parse()
        // Movie versus series is decided only by the og:type meta value; any value other than
        // video.movie takes the series branch.
        val isMovie = doc.select("meta[property=og:type]").first().attr("content") == "video.movie"
        val main = doc.select(".b-content__main")
        val name = main.select("h1").text()
        val image = main.select("img").first().attr("src")
        val movieInfo = MovieInfo(id, name, store, if (image.startsWith("http")) image.replace("https://static.hdrezka.ac", baseUrl) else "$baseUrl$image", "", isMovie)

        if (isMovie) {
            val translations = ArrayList<Pair<String, String>>()
            doc.select(".b-translator__item").forEach {
                val translation = it.text()
                val translationId = it.attr("data-translator_id")
                translations.add(Pair(translation, translationId))
            }
            println("${Date()} $translations")
            // Takes the text from the first {"id" after initCDNMoviesEvents up to the next "});".
            if (translations.size == 0) {
                // no translator list: the streams are embedded in the page script
                val scripts = doc.toString()
                val jsoDataIndex = scripts.indexOf("initCDNMoviesEvents", 0)
                val jsonJsStart = scripts.indexOf("{\"id\"", jsoDataIndex)
                val jsonJsEnd = scripts.indexOf("});", jsoDataIndex)
                // The +1 keeps the closing brace of the object and leaves out ");".
                val jsonJs = scripts.substring(jsonJsStart, jsonJsEnd + 1)
                println("${Date()} $jsonJs")
                val json = JSONObject(jsonJs)
                val streams = json.getString("streams")
                translations.add(Pair("", streams))
            }
            // Each pair is (name, translator id), except in the script fallback, where it is ("",
            // raw streams string).
            movieInfo.extraInfo = translations
        } else {
            // Keyed by translator id, so a repeated id keeps its last name, and iteration follows
            // HashMap order rather than page order.
            val translations = HashMap<String, String>()
            doc.select(".b-translator__item").forEach {
                val translationId = it.attr("data-translator_id")
                val translation = it.text()
                translations[translationId] = translation
            }
            println("${Date()} $translations")
            val seasons = ArrayList<SeasonsInfo>()
            if (translations.size == 0) {
                // With no translator list, the seasons come from this page, and the returned
                // translation id is taken from the page script.
                val s = parseSeasons(doc, true)
                println("${Date()} $s")
                seasons.add(s)
            } else {
                translations.forEach { translation ->
                    val translationId = translation.key
                    val s = getSeasonsForTranslation(movieInfo.id, translationId)
                    println("${Date()} $s")
                    // The !! lookup cannot fail because the key comes from the map being iterated.
                    // The name comes from this map, not from the AJAX reply.
                    seasons.add(SeasonsInfo(translationId, translations[translationId]!!, s.episodes))
                }
            }
            movieInfo.translations = seasons
        }

        // Each table row is kept once if its text begins with any label in infoLabels. The break
        // stops a row from being added twice.
        val rows = doc.select(".b-post__info").first().select("tr")
        val info = ArrayList<String>()
        rows.forEach {
            val t = it.text()
            for (label in infoLabels) {
                if (t.startsWith(label)) {
                    info.add(t)
                    break
                }
            }
        }
        movieInfo.genres = info
        // Both fields are filled from the page's description blocks, and director keeps raw HTML
        // joined by newlines; getMovieInfo later strips anchors from both.
        movieInfo.country = doc.select(".b-post__description_title").text()
        doc.select(".b-post__description_text").let {
            val dirs = StringBuilder()
            it.forEach {
                if (dirs.isNotEmpty())
                    dirs.append("\n")
                dirs.append(it.html())
            }
            movieInfo.director = dirs.toString()
        }

        if (withTrailer) {
            val trailer = try {
                println("${Date()} getTrailerLink")
                val trailer = trailerCache[movieInfo.id]
                // A cached entry is reused unless it has a non-zero expiresAt that has already
                // passed. The entries written here use the default of 0 hours, so they are reused
                // for the life of this object.
                val trailerLink = if (trailer == null || (trailer.expiresAt != 0.toLong() && Date().time >= trailer.expiresAt)) {
                    val responce = Jsoup.connect("$baseUrl/engine/ajax/gettrailervideo.php")
                            .timeout(timeoutMs)
                            .userAgent(userAgent)
                            .data("id", movieInfo.id)
                            .referrer(movieInfo.link)
                            .ignoreContentType(true).post()
                    val trailerData = responce.body().text()
                    println("${Date()} $trailerData")
                    val trailerStr: String = trailerData
                    val trailerJson = JSONObject(trailerStr)
                    var trailerLink: String? = null
                    if (trailerJson.getBoolean("success")) {
                        val player = trailerJson.getString("code")
                        val doc = Jsoup.parse(player)
                        var link = ""
                        // Takes the src of the first iframe that has one. If none does, the empty
                        // string is cached and returned.
                        for (frame in doc.select("iframe")) {
                            if (frame.hasAttr("src")) {
                                link = frame.attr("src")
                                break
                            }
                        }
                        trailerCache[movieInfo.id] = ExpiringValue(link)
                        trailerLink = link
                    }
                    // When success is false, nothing is cached and the result is null, so the next
                    // call asks again.
                    trailerLink
                } else
                    trailer.value

                trailerLink
            } catch (e: Throwable) {
                println("${Date()} $e")
                e.printStackTrace()
                null
            }
            // originalName carries the trailer link, or null.
            movieInfo.originalName = trailer
        }

        return movieInfo
    }

    override fun getStreams(movieId: String, translationId: String, season: String, episode: String): List<Pair<String, String>> {
        // Loads and parses the whole title page again, without the trailer, on every stream
        // request.
        val movieInfo = getMovieInfo(movieId, false)
        // Kotlin's first with a predicate throws NoSuchElementException when nothing matches; the
        // ?. only guards against null lists.
        val translation = movieInfo.translations?.first{it.translationId == translationId}
        val s = translation?.episodes?.first{it.id == season}
        val e = s?.episodes?.first{it.id == episode}
        val propStream = e?.streams
        // An episode's data-cdn_url is used as is when it exists and is not the literal text null;
        // otherwise the stream is fetched by AJAX.
        val streamUrl = if (propStream != null && propStream!= "null")
            propStream
        else {
            println("${Date()} getStreams")
            val responce = Jsoup.connect("$baseUrl/ajax/get_cdn_series/")
                    .timeout(timeoutMs)
                    .userAgent(userAgent)
                    .data("id", movieInfo.id)
                    .data("translator_id", translation?.translationId)
                    .data("episode", e?.id)
                    .data("season", s?.id)
                    .data("action", "get_stream")
                    .ignoreContentType(true).post()
            var streamsData = responce.body().text()
            println("${Date()} $streamsData")
            var streamsJson = JSONObject(streamsData)
            // One retry is made with is_director=1. If that also fails, getString("url") below
            // throws a JSONException when the key is absent.
            if (!streamsJson.getBoolean("success")) {
                // retry with is_director=1 when the first request fails
                val responce = Jsoup.connect("$baseUrl/ajax/get_cdn_series/")
                        .timeout(timeoutMs)
                        .userAgent(userAgent)
                        .data("id", movieInfo.id)
                        .data("translator_id", translation?.translationId)
                        .data("episode", e?.id)
                        .data("season", s?.id)
                        .data("action", "get_stream")
                        .data("is_director", "1")
                        .ignoreContentType(true).post()
                streamsData = responce.body().text()
                println("${Date()} $streamsData")
                streamsJson = JSONObject(streamsData)
            }
            streamsJson.getString("url")
        }

        val streams = parseStreamPairs(streamUrl)
        return streams
    }

    /**
     * Seasons are keyed by tab id in page order. Episodes attach to their season by
     * data-season_id, and episodes whose season is unknown are dropped.
     */
    fun parseSeasons(doc: Document, single: Boolean): SeasonsInfo {
        println("${Date()} getSeasons")
        val seasons = LinkedHashMap<String, Season2>()
        doc.select("li.b-simple_season__item").forEach {
            val seasonId = it.attr("data-tab_id")
            val seasonName = it.text()
            seasons[seasonId] = Season2(seasonId, seasonName, emptyList())
        }
        if (seasons.size == 0) {
            // A page without season tabs gets one default season with id 1, so episodes tagged
            // with season 1 still attach.
            seasons["1"] = Season2("1", "Сезон 1", emptyList())
        }
        doc.select("li.b-simple_episode__item").forEach {
            val seasonId = it.attr("data-season_id")
            val season = seasons[seasonId]
            season?.apply {
                val episodeId = it.attr("data-episode_id")
                val episodeName = it.text()
                val streamUrl = it.attr("data-cdn_url")
                // Season2 is rebuilt with a new list on each episode, which keeps page order
                // within each season.
                seasons[seasonId] = Season2(id, name, episodes.plus(Episode2(episodeId, episodeName, streamUrl)))
            }
        }
        if (single) {
            // the id is the second argument of the initCDNSeriesEvents call
            val scripts = doc.toString()
            val jsoDataIndex = scripts.indexOf("initCDNSeriesEvents")
            // The slice runs from initCDNSeriesEvents up to the first {"id" after it. Splitting on
            // commas and taking element 1 gives the second call argument, untrimmed.
            val jsonJsStart = scripts.indexOf("{\"id\"", jsoDataIndex, false)
            val jsonJs = scripts.substring(jsoDataIndex, jsonJsStart)
            println("${Date()} $jsonJs")
            val movieId = jsonJs.split(",")[1]
            return SeasonsInfo(movieId, "", seasons.values.toList())
        }
        return SeasonsInfo("", "", seasons.values.toList())
    }

    /**
     * Asks for the episode lists of one translation. The returned SeasonsInfo has empty id and
     * name, and the caller fills those in.
     */
    private fun getSeasonsForTranslation(movieId: String, translation: String?): SeasonsInfo {
        println("${Date()} getSeasonsForTranslation")
        val responce = Jsoup.connect("$baseUrl/ajax/get_cdn_series/")
                .timeout(timeoutMs)
                .userAgent(userAgent)
                .data("id", movieId)
                .data("translator_id", translation)
                .data("action", "get_episodes")
                .ignoreContentType(true).post()
        val updatesData = responce.body().text()
        println("${Date()} $updatesData")
        val updatesJson = JSONObject(updatesData)
        val seasonsHtml = updatesJson.getString("seasons")
        val episodesHtml = updatesJson.getString("episodes")

        val seasons = Jsoup.parse(seasonsHtml)
        // The episodes fragment is appended to the parsed seasons document, so parseSeasons finds
        // both lists in one Document.
        seasons.append(episodesHtml)
        val s = parseSeasons(seasons, false)
        return s
    }

    /**
     * Same request and is_director retry as the series branch of getStreams, but with action
     * get_movie and no season or episode. It returns the raw url string.
     */
    fun getMovieStream(movieId: String, translationId: String): String {
        println("${Date()} getStreams")
        val responce = Jsoup.connect("$baseUrl/ajax/get_cdn_series/")
                .timeout(timeoutMs)
                .userAgent(userAgent)
                .data("id", movieId)
                .data("translator_id", translationId)
                .data("action", "get_movie")
                .ignoreContentType(true).post()
        var streamsData = responce.body().text()
        println("${Date()} $streamsData")
        var streamsJson = JSONObject(streamsData)
        if (!streamsJson.getBoolean("success")) {
            // retry with is_director=1 when the first request fails
            val responce = Jsoup.connect("$baseUrl/ajax/get_cdn_series/")
                    .timeout(timeoutMs)
                    .userAgent(userAgent)
                    .data("id", movieId)
                    .data("translator_id", translationId)
                    .data("action", "get_movie")
                    .data("is_director", "1")
                    .ignoreContentType(true).post()
            streamsData = responce.body().text()
            println("${Date()} $streamsData")
            streamsJson = JSONObject(streamsData)
        }
        return streamsJson.getString("url")
    }

    /**
     * Pairs are (quality, path), the reverse of StreamLink's constructor order.
     */
    fun toStreamPairs(streams: List<StreamLink>): List<Pair<String, String>> {
        return streams.map {
            Pair(it.quality, it.path)
        }
    }

    fun parseStreamPairs(streamsStr: String): List<Pair<String, String>> {
        return toStreamPairs(parseStreams(streamsStr))
    }

    /**
     * Entries are split on commas. The quality is the text between the leading character and the
     * first "]", and the link is what follows.
     */
    fun parseStreams(url: String): MutableList<StreamLink> {
        println("${Date()} parseStreams:$url")
        val playerLinks = ArrayList<StreamLink>()
        // each entry looks like "[quality]link" or "[quality]link or link"
        url.split(",").forEach {
            playerLinks.add(if (it.contains(" or ")) {
                if (multiQuality) {
                    // Keeps the link before the first " or ". For "[720p]a or b" this gives path a
                    // and quality 720p.
                    val videoLink = it.substring(it.indexOf("]") + 1, it.indexOf(" or "))
                    val videoQualityStr = it.substring(1, it.indexOf("]"))
                    StreamLink(videoLink, videoQualityStr)
                } else {
                    val videoLinks = it.split(" or ")
                    val videoQualitiesStr = it.substring(1, it.indexOf("]"))
                    // Keeps the second alternative, so "[720p]a or b" gives path b. Any further
                    // alternatives are ignored.
                    StreamLink(videoLinks[1], videoQualitiesStr)
                }
            } else {
                val videoLink = it.substring(it.indexOf("]") + 1)
                val videoQualityStr = it.substring(1, it.indexOf("]"))
                StreamLink(videoLink, videoQualityStr)
            })
        }
        return playerLinks
    }

    /**
     * Row prefixes that parseMovieInfo keeps from the info table; a row is matched by prefix
     * against these in order.
     */
    val infoLabels = arrayOf("Рейтинг", "Дата", "Страна", "Жанр", "Возраст", "Время")
    /**
     * Trailer links by movie id, held in memory for the life of this provider and not
     * synchronized.
     */
    val trailerCache = HashMap<String, ExpiringValue<String>>()

    /**
     * With hours of 2, expiresAt is now plus 7,200,000 ms. With 0 or a negative value, it stays 0,
     * which callers read as never expiring.
     */
    class ExpiringValue<T>(var value: T, hours: Int = 0) {
        var expiresAt: Long

        init {
            // 0 means the value never expires
            expiresAt = if (hours > 0) {
                Date().time + TimeUnit.HOURS.toMillis(hours.toLong())
            } else {
                0
            }
        }
    }

    class StreamLink(var path:String, var quality:String) {
        override fun toString(): String {
            // Only the display text drops the stream-info tag; quality itself is left unchanged
            // for toStreamPairs.
            return quality.replace("#EXT-X-STREAM-INF:", "", false)
        }
    }
}
