package app.calvodex

import app.ads.LogFormatter
import app.catalog.ContentApi
import app.catalog.Episode2
import app.catalog.InitialInfo
import app.catalog.LinkInfo
import app.catalog.MovieInfo
import app.catalog.Season2
import app.catalog.SeasonsInfo
import org.json.JSONObject
import org.jsoup.Jsoup

class CalvoDexParser : ContentApi {
  private val infoLazy: Lazy<InitialInfo> =
    lazy {
      val initialInfoTime = "CalvoDexParser init"
      println(LogFormatter.format(StringBuilder(), ' ', initialInfoTime))
      val mainPage =
        Jsoup.connect("https://calvodex.io")
          .userAgent("Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/91.0.4472.101 Safari/537.36")
          .followRedirects(true)
          .timeout(30000)
          .get()
      val filmTypes = listOf(LinkInfo("/movies", "Latest", false, null, 12),
        LinkInfo("", "New", false, null, 12),
        LinkInfo("", "New Best", false, null, 12),
        LinkInfo("/shows/filter", "TV Shows", false, null, 12))
      val links = mainPage.selectFirst("ul.dropdown-menu").select("").map { LinkInfo(it.attr("href"), it.text(), false, null, 12) }
      val types = mainPage.selectFirst("").select("option").map { it.text() }
      InitialInfo(
        filmTypes + links,
        types
      )
    }

  override fun getMovieInfo(movieId: String, replaced: Boolean): MovieInfo {
    val document =
      Jsoup.connect("https://calvodex.io" + movieId)
        .userAgent("Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/91.0.4472.101 Safari/537.36")
        .followRedirects(true)
        .timeout(30000)
        .get()
    val line = document.html()
    val isMovie = !movieId.startsWith("/shows")
    val labelSelector = if(isMovie) "window['movie_storage'] = {" else "window['show_storage'] = {"
    val startStorage = line.indexOf(labelSelector)
    val endStorage = line.indexOf("};", startStorage)
    val storage = line.substring(startStorage + labelSelector.length, endStorage)
    // Each line of the inline storage object holds one "key: 'value'," pair
    val map = storage
      .trim()
      .lines()
      .filter { it.contains(":") }
      .map { it.split(*charArrayOf(':'), limit = 2)[0].trim() to
          if(it.split(*charArrayOf(':'), limit = 2).size > 1) it.split(*charArrayOf(':'), limit = 2)[1].trim()
                                                                  .trimEnd(',').trim('\'') else "" }
      .toMap()
    val info =
      MovieInfo(map[if(isMovie) "id_movie" else "id_show"]!!,
        map["title"]!!,
        movieId,
        map[if(isMovie)"movie_poster" else "poster_medium" ] ?: "",
        "",
        map["type" ] == "movie")
    val rate = listOf("${document.selectFirst("div.movie-rate").selectFirst("span").ownText()}")
    info.genres = rate + document.selectFirst("div.movie-description__header").select("span").map { it.text().trim(',') }
      .filter { it.length > 0 } + (document.selectFirst("div.movie-description__duration")
      ?.select("span")
      ?.map { it.text() }?.joinToString()
      ?: "")
    info.country = document.selectFirst("p.description-short").text()
    info.director = document.selectFirst("p.description").ownText()
    if(isMovie) {
      info.extraInfo = getMovieStreams(info.id)
    }
    else {
      val labelSelector = "seasons: ["
      val startSeasons = line.indexOf(labelSelector)
      val endSeasons = line.indexOf("</script>", startSeasons)
      val seasons = line.substring(startSeasons + labelSelector.length, endSeasons)
      // Every episode is an object literal on its own line
      val parse = {src: String -> src.trim().trimStart('{').trimEnd('}', ',')}
      val episodes = seasons.lines().asSequence().filter { it.contains("episode") }.map(parse)
      val keyvalue = { data: String ->
        data.split(",").filter { it.contains(':') }.map { it.split(*charArrayOf(':'))[0].trim() to
            it.split(*charArrayOf(':'))[1].trim().trim('\'')
        }.toMap()
      }
      val eps = episodes.map(keyvalue).groupBy {
        it["season"] as String
      }
      val translations = eps.mapTo(ArrayList()) { (k, v) ->
        val episodes = v.map {
          Episode2(
            it["id_episode"] as String,
            it["episode"] as String,
            ""
          )
        }
        Season2(
          k,
          k,
          episodes
        )
      }
      info.translations = listOf(SeasonsInfo("", "", translations))
    }
    if(replaced) {
      val src = line.indexOf("iframe.src")
      val url = if(src > 0) {
        val start = line.indexOf('=', src) + 1
        val end = line.indexOf(';', src)
        "http:" + line.substring(start, end).trim().trim('\'')
      } else ""
      info.originalName = url
    }
    return info
  }

  override fun getStreams(
    movieId: String,
    translation: String?,
    season: String,
    episode: String
  ): List<Pair<String, String>> {
    val id = if(movieId.contains('/')) movieId.substring(movieId.lastIndexOf('/') + 1) else movieId
    val show =
      Jsoup.connect("https://calvodex.io/api/v1/security/show-access?slug=${id}&token=&sk=null&step=1")
        .userAgent("Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/91.0.4472.101 Safari/537.36")
        .followRedirects(true)
        .timeout(30000)
        .ignoreContentType(true)
        .get()
        .text()
    if(JSONObject(show).getBoolean("success")) {
      val data = JSONObject(show).getJSONObject("data")
      val (expired, mac) = Pair(
        data.getLong("expires"),
        data.getString("accessToken")
      )
      val epis =
        Jsoup.connect("https://calvodex.io/manifests/shows/json/${mac}/${expired}/${episode}/master." +
                          "m3u8")
          .userAgent("Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/91.0.4472.101 Safari/537.36")
          .followRedirects(true)
          .timeout(30000)
          .ignoreContentType(true)
          .get()
          .text()
      println(LogFormatter.format(StringBuilder(), ' ', epis))
      val json = JSONObject(epis)
      val keys = json.keySet().map { it to json.getString(it) }.filter {
        it.second.startsWith("http")
      }
      return keys
    }
    return emptyList()
  }

  override fun getLinkedMovies(linkInfo: LinkInfo, page: Int, filter: String?): List<MovieInfo> {
    val url = kotlin.text.StringBuilder("https://calvodex.io")
    if(linkInfo.isSearch) {
      url.append(if(linkInfo.link.startsWith("/shows")) "/shows/search/?p=" else "/movies/search/?p=")
      url.append(page)
      url.append("")
      url.append(linkInfo.name)
    }
    else {
      url.append(linkInfo.link)
      url.append(
        when {
          linkInfo.link.startsWith("/shows") -> ""
          linkInfo.link.startsWith("/movies") -> "/page/"
          else -> ""
        }
      )
      url.append(page)
    }
    val movies =
      Jsoup.connect(url.toString())
        .userAgent("Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/91.0.4472.101 Safari/537.36")
        .followRedirects(true)
        .timeout(30000)
        .get()
        .select("div.movie-item-style-1")
    return movies.map {
      val container = it.selectFirst("div.image__placeholder").selectFirst("")
      val link = container.attr("href")
      val image = container.selectFirst("img")?.attr("data-src") ?: ""
      val title = it.selectFirst("").text()
      val year = container.selectFirst("p.year").text()
      MovieInfo(link, title, link, image, year, link.startsWith("/movies"))
    }
  }

  fun getMovieStreams(id: String): List<Pair<String, String>> {
    val show =
      Jsoup.connect("https://calvodex.io/api/v1/security/movie-access?id_movie=${id}&token=1&sk=&step=1")
        .userAgent("Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/91.0.4472.101 Safari/537.36")
        .followRedirects(true)
        .timeout(30000)
        .ignoreContentType(true)
        .get()
        .text()
    if(JSONObject(show).getBoolean("success")) {
      val data = JSONObject(show).getJSONObject("data")
      val (expired, mac) = Pair(
        data.getLong("expires"),
        data.getString("accessToken")
      )
      val epis =
        Jsoup.connect("https://calvodex.io/manifests/movies/json/${id}/${expired}/${mac}/master." +
                          "m3u8")
          .userAgent("Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/91.0.4472.101 Safari/537.36")
          .followRedirects(true)
          .timeout(30000)
          .ignoreContentType(true)
          .get()
          .text()
      println(LogFormatter.format(StringBuilder(), ' ', epis))
      val json = JSONObject(epis)
      val keys = json.keySet().map { it to json.getString(it) }.filter {
        it.second.startsWith("http")
      }
      return keys
    }
    return emptyList()
  }

  override fun searchMovies(text: String, page: Int): List<MovieInfo> {
    return getLinkedMovies(LinkInfo("/movies", text, true, null, 8), page, null) + getLinkedMovies(LinkInfo("/shows", text, true, null, 8), page, null)
  }

  override fun getInitialInfo(): InitialInfo {
    return infoLazy.value
  }
}
