package app.catalog

import app.ads.LogFormatter
import org.json.JSONObject
import pc.c_2

class CalvoDexParser(val userAgent: String, val headers: Map<String, String>) : ContentApi {
    private val baseUrl = "https://calvodex.io"
    private val timeoutMillis = 30000

    override fun getMovieInfo(id: String, fetchIframe: Boolean): MovieInfo {
        val doc = c_2.a(baseUrl + id)
            .j(userAgent).a(headers)
            .e(true).i(timeoutMillis)
            .f()
        val body = doc.O()
        val isMovie = !id.startsWith("/shows")
        val movieKeyword = if (isMovie) "window['movie_storage'] = {" else "window['show_storage'] = {"

        // Key/value pairs of the inline storage object, one per line
        val index = body.indexOf(movieKeyword)
        val cut = body.substring(index + movieKeyword.length, body.indexOf("};", index))
        val map: Map<String, String> = cut.trim().lines().filter { it.contains(":") }
            .associate { it.split(':', limit = 2)[0].trim() to (it.split(':', limit = 2).getOrNull(1)?.trim()?.trimEnd(',')?.trim('\'') ?: "") }

        // Constructing root info
        val info = MovieInfo(
            id = map[if (isMovie) "id_movie" else "id_show"]!!,
            name = map["title"]!!,
            link = id,
            poster = map[if (isMovie) "movie_poster" else "poster_medium"] ?: "",
            "",
            isMovie = (map["type"] == "movie")
        )
        info.genres = listOf(doc.U("div.movie-rate").U("span").Q() + "")
            .plus(doc.U("div.movie-description__header").T("span").map { it.V().trim(',') }
                .filter { it.isNotEmpty() })
            .plus(doc.U("div.movie-description__duration")?.T("span")?.joinToString { it.V() } ?: "")
        info.country = doc.U("p.description-short").V()
        info.director = doc.U("p.description").Q()

        if (isMovie) {
            val movieId = info.id
            val doc = c_2.a("""$baseUrl/api/v1/security/movie-access?id_movie=$movieId&token=1&sk=&step=1""")
                .j(userAgent).a(headers)
                .e(true).i(timeoutMillis).g(true).f()
            val text = doc.V()
            println(LogFormatter.format(StringBuilder(), ' ', text))
            val json = JSONObject(text)
            info.extraInfo = if (json.getBoolean("success")) {
                val data = json.getJSONObject("data")
                val expires = data.getLong("expires")
                val token = data.getString("accessToken")
                val doc1 = c_2.a("""$baseUrl/manifests/movies/json/$movieId/$expires/$token/master.m3u8""")
                    .j(userAgent).a(headers)
                    .e(true).i(timeoutMillis).g(true).f()
                val text1 = doc1.V()
                println(LogFormatter.format(StringBuilder(), ' ', text1))
                val json1 = JSONObject(text1)
                json1.keys().asSequence().toList().map { it to json1.getString(it) }.filter { it.second.startsWith("http") }
            } else listOf()
        } else {
            // Shows: seasons and episodes come from the inline script
            val startIndex = body.indexOf("seasons: [")
            val seasonsScript = body.substring(startIndex + 10, body.indexOf("</script>", startIndex))
            val seasonsMap = seasonsScript.lines().asSequence().filter { it.contains("episode") }
                .map { it.trim().trimStart('{').trimEnd('}', ',') }
                .map {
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
        val movieId1 = if (movieId.contains('/')) movieId.substring(movieId.lastIndexOf('/') + 1) else movieId
        val doc = c_2.a("""$baseUrl/api/v1/security/show-access?slug=${movieId1}&token=&sk=null&step=1""")
            .j(userAgent).a(headers)
            .e(true).i(timeoutMillis).g(true).f()
        val text = doc.V()
        println(LogFormatter.format(StringBuilder(), ' ', text))
        val json = JSONObject(text)
        return if (json.getBoolean("success")) {
            val data = json.getJSONObject("data")
            val expires = data.getLong("expires")
            val token = data.getString("accessToken")
            val doc1 = c_2.a("""$baseUrl/manifests/shows/json/$token/$expires/$episode/master.m3u8""")
                .j(userAgent).a(headers)
                .e(true).i(timeoutMillis).g(true).f()
            val text1 = doc1.V()
            println(LogFormatter.format(StringBuilder(), ' ', text1))
            val json1 = JSONObject(text1)
            json1.keys().asSequence().toList().map { it to json1.getString(it) }.filter { it.second.startsWith("http") }
        } else listOf()
    }

    override fun getLinkedMovies(linkInfo: LinkInfo, page: Int, extra: String?): List<MovieInfo> {
        val fullLink = if (linkInfo.isSearch) {
            if (linkInfo.link.startsWith("/shows"))
                """$baseUrl/shows/search/?p=$page""" + linkInfo.name
            else """$baseUrl/movies/search/?p=$page""" + linkInfo.name
        } else if (linkInfo.link.startsWith("/shows"))
            baseUrl + linkInfo.link + "$page"
        else if (linkInfo.link.startsWith("/movies"))
            baseUrl + linkInfo.link + "/page/$page"
        else baseUrl + linkInfo.link + "$page"
        val doc = c_2.a(fullLink).j(userAgent).a(headers).e(true).i(timeoutMillis).f()
        return doc.T("div.movie-item-style-1").map {
            val a = it.U("div.image__placeholder").U("")
            val link = a.d("href")
            val image = a.U("img")?.d("data-src") ?: ""
            val name = it.U("").V()
            val info = a.U("p.year").V()
            MovieInfo(link, name, link, image, info, link.startsWith("/movies"))
        }
    }

    override fun searchMovies(text: String, page: Int): List<MovieInfo> {
        return getLinkedMovies(LinkInfo("/movies", text, true), page) + getLinkedMovies(LinkInfo("/shows", text, true), page)
    }

    private val home: InitialInfo by lazy {
        println(LogFormatter.format(StringBuilder(), ' ', "CalvoDexParser init"))
        val doc = c_2.a("""$baseUrl""").j(userAgent).a(headers)
            .e(true).i(timeoutMillis)
            .f()
        val links1 = listOf(
            LinkInfo("/movies", "Latest"), LinkInfo("", "New"),
            LinkInfo("", "New Best"), LinkInfo("/shows/filter", "TV Shows")
        )
        val links2 = doc.U("ul.dropdown-menu").T("").map { a ->
            val a1 = a.d("href")
            LinkInfo(a1, a.V())
        }
        val quality = doc.U("").T("option").map { it.V() }
        InitialInfo(links1 + links2, quality)
    }

    override fun getInitialInfo(): InitialInfo {
        return home
    }
}
