/*
 * Implements BlockService against an IPTV backend whose base URL comes from remote config, with
 * the login and password placed in the request paths. login() must succeed first. It assigns the
 * lateinit fields (login, password, settings, servers, tariffs, the VOD repository), refills the
 * blocked sets and preloads the channel list. Nearly every other method reads those fields.
 * Channel lists are cached for 60 seconds under the instance lock, and whole per-channel EPG
 * schedules are kept in a 20-entry map. VOD calls go to whichever repository is current, and
 * switchVodSource replaces it. Failures come back as ApiResult with a BlockReason instead of being
 * thrown.
 */
package iptv.service

import android.annotation.SuppressLint
import android.content.Context
import android.util.Base64

import app.ui.binding.ServiceHolder
import app.BuildConfig.RADIO
import app.cache.cachedKeys
import app.catalog.MoviePage
import errors.BlockReason
import app.iptv.mapper.CachedMovieRepository
import logging.Logger
import app.movies.MovieRepository
import app.movies.remote.MovieRepository as RemoteMovieRepository
import app.settings.AdInfo
import app.settings.Channel
import app.settings.ChannelGroup
import app.settings.Epg
import app.settings.ServerOption
import app.settings.Settings
import app.settings.UpdateInfo
import app.vod.VodRepository
import by.renvitro.iptv.beans.ContentType
import by.renvitro.iptv.beans.Genre
import by.renvitro.iptv.beans.Movie
import com.google.firebase.ktx.Firebase
import com.google.firebase.messaging.FirebaseMessaging
import com.google.firebase.remoteconfig.ktx.remoteConfig
import java.io.InterruptedIOException
import java.net.URL
import java.net.URLEncoder
import java.nio.charset.Charset
import java.text.SimpleDateFormat
import java.util.Collections
import java.util.LinkedHashMap
import java.util.LinkedHashSet
import java.util.Locale
import java.util.concurrent.TimeUnit
import java.util.regex.Pattern
import org.json.JSONArray
import org.json.JSONObject

class IptvService(@JvmField val context: Context) : BlockService {
	private lateinit var login: String
	private lateinit var password: String
	private lateinit var vodRepository: VodRepository
	// a field that the playlist parsers (CallbackAdapter, TaskAdapter) read; its getter is renamed to leave getSettings() to BlockService
	@get:JvmName("settingsValue") lateinit var settings: Settings
	private lateinit var tariffs: List<ServerOption>
	private lateinit var servers: List<ServerOption>
	/**
	 * Holds group names or numeric group ids as strings, merged from the server JSON blobs during
	 * login. getChannels drops any group whose name or id is in this set.
	 */
	private val blockedGroups = LinkedHashSet<String>()
	/**
	 * Channel ids removed from every group that is kept; filled and cleared together with
	 * blockedGroups during login.
	 */
	private val blockedChannels = LinkedHashSet<String>()
	/**
	 * A null value means the list has never been loaded or was reset by login; channelsLoadedAt is
	 * the millisecond time of the last successful load.
	 */
	private var cachedChannels: List<ChannelGroup>? = null
	private var channelsLoadedAt = 0L
	private val epgCache = EpgCache()
	/**
	 * Used only to resolve trailer URLs that are not hdrezka pages.
	 */
	private val throttle = Throttle(1)

	override fun getLogin() = login

	override fun getSettings() = settings

	override fun login(login: String, password: String, pppoe: Boolean): ApiResult<Settings> {
		Logger.log("login", login)
		try {
			// The rps query flag is 1 for pppoe logins and 0 otherwise.
			val text = NetworkUtil.get("$server/$login/$password/srv.list?rps=${if (pppoe) 1 else 0}")
			val data = JSONObject(text)
			if (data.has("error")) {
				val code = data.getJSONObject("error").getInt("code")
				// An error code of 0 is not treated as a failure and parsing continues. Any other
				// code maps to the BlockReason with the same code, or to UNKNOWN_ERROR when none
				// matches.
				if (code != 0) {
					val error = BlockReason.values().firstOrNull { it.code == code } ?: BlockReason.UNKNOWN_ERROR
					return ApiResult(error)
				}
			}
			// A reply without expiry_date counts as an unknown login.
			if (!data.has("expiry_date")) {
				return ApiResult(BlockReason.LOGIN_NOT_FOUND)
			}
			val active = data.getBoolean("active")
			// An inactive account returns NO_MONEY and leaves every field from a previous login
			// untouched.
			return if (active) {
				val servers = data.getJSONArray("servers")
				this.servers = (0 until servers.length()).map { i ->
					servers.getJSONObject(i).let { o ->
						ServerOption(o.getInt("id"), o.getString("name"))
					}
				}
				val tariffs = data.getJSONArray("tariffs")
				this.tariffs = (0 until tariffs.length()).map { i ->
					tariffs.getJSONObject(i).let { o ->
						ServerOption(o.getInt("id"), o.getString("tariff_name"))
					}
				}

				// A date that does not match yyyy.MM.dd makes parse throw, and the outer catch
				// turns that into NETWORK_ERROR.
				val date = expiryDateFormat.parse(data.getString("expiry_date"))!!
				val expiryText = data.getString("expiry_date")
				// Integer division truncates. A date 36 hours ahead gives 1 day, and a date
				// already past gives a negative value that is clamped to 0.
				val expiryDays = ((date.time - System.currentTimeMillis()) / (1000 * 60 * 60 * 24)).coerceAtLeast(0).toInt()
				// Reads the server id that setServer stored, or 0 if none has been chosen yet.
				val sndDays = context.applicationContext.getSharedPreferences("app", Context.MODE_PRIVATE).getInt("server_ed", 0)
				val parentKey = data.getString("parent_key")
				val isAutoProlongation = data.getBoolean("autoprolongation")
				val currentTariff = data.getInt("current_tariff_id")
				settings = Settings(0, sndDays, expiryDays, parentKey, expiryText,
						login, isAutoProlongation, currentTariff, 0, false, false, false, 0, null, null, false, false, null, null, null, null, 0L, 4194048)
				this.login = login
				this.password = password
				FirebaseMessaging.getInstance().unsubscribeFromTopic(settings.locale.language)

				// server-side overrides of the settings, blocked groups/channels and the ad
				var ad = AdInfo("", ContentType.TEXT, "", 0, 0, 5)
				blockedGroups.clear()
				blockedChannels.clear()
				// Keys missing from a blob keep the current value, so a later blob only overrides
				// the keys it names. A parse error logs the exception and stops that blob, but
				// keys it already applied stay applied. Blocked groups and channels are added
				// across blobs, never replaced.
				fun String.applyServerSettings() {
					try {
						val obj = JSONObject(this)
						settings.vodApi = obj.optBoolean("va", settings.vodApi)
						settings.vodSeek = obj.optInt("vs", settings.vodSeek)
						settings.sleepHours = obj.optInt("sleepHours", settings.sleepHours)
						settings.isHls = obj.optBoolean("h", settings.isHls)
						settings.isHlsRemote = obj.optBoolean("hr", settings.isHlsRemote)
						settings.quality = obj.optString("q", settings.quality)
						settings.qualityLM = obj.optString("qlm", settings.qualityLM)
						settings.lookFix = obj.optBoolean("lfix", settings.lookFix)
						settings.lookId = obj.optString("lid", settings.lookId)
						settings.powerOffOnSleep = obj.optBoolean("powerOff", settings.powerOffOnSleep)
						settings.locale = Locale(obj.optString("lang", settings.locale.language))
						settings.remindHours = obj.optLong("reminder", settings.remindHours)
						val vods = obj.optJSONArray("vods")
						if (vods != null) {
							val list = LinkedHashSet<GroupSelectListener>()
							for (i in 0 until vods.length()) {
								// Unknown VOD codes are skipped. Duplicates collapse in the set. A
								// present but empty array still replaces supportedVods with an
								// empty set.
								val listener = when (vods.getString(i)) {
									"rus" -> GroupSelectListener.RUSSIAN
									"eng" -> GroupSelectListener.ENGLISH
									else -> continue
								}
								list.add(listener)
							}
							settings.supportedVods = list
						}
						val groups = obj.optJSONArray("blockedGroups")
						if (groups != null) {
							for (i in 0 until groups.length()) {
								blockedGroups.add(groups.getString(i))
							}
						}
						val channels = obj.optJSONArray("blockedChannels")
						if (channels != null) {
							for (i in 0 until channels.length()) {
								blockedChannels.add(channels.getString(i))
							}
						}
						val adJson = obj.optJSONObject("ad")
						if (adJson != null) {
							// The type is upper-cased before valueOf. An unknown type throws, and
							// the catch below drops only the ad, because the ad is the last key
							// read.
							ad = AdInfo(adJson.optString("id"), ContentType.valueOf(adJson.optString("type", "MESSAGE").toUpperCase(Locale.ROOT)),
									adJson.optString("content"), adJson.optInt("shows", 1), adJson.optInt("period", 1), adJson.optInt("showTime", 5))
						}
					} catch (e: Throwable) {
						Logger.log(e)
					}
				}
				// The order matters: accaddinf overrides tariff_add_params, which overrides
				// servinf. Missing or JSON-null values are skipped.
				data.getOptionalString("servinf")?.applyServerSettings()
				data.getOptionalString("tariff_add_params")?.applyServerSettings()
				data.getOptionalString("accaddinf")?.applyServerSettings()
				ServiceHolder.adService.showAd(ad)

				// The repository is chosen only after the overrides, so a server-supplied va flag
				// decides between the remote VOD API and the cached one.
				vodRepository = if (settings.vodApi) {
					MovieRepository(context, "http://sup.tvprovider.example/vod", login, password)
				} else CachedMovieRepository(context, settings.isHls)
				// Resetting the timestamp and the caches forces getChannels to fetch now. Its
				// result is ignored, so a channel failure does not fail the login.
				cachedChannels = null
				channelsLoadedAt = 0
				epgCache.clear()
				getChannels()
				FirebaseMessaging.getInstance().subscribeToTopic(settings.locale.language)
				ApiResult(settings)
			} else ApiResult(BlockReason.NO_MONEY)
		} catch (e: Throwable) {
			Logger.log(e)
			// HTTP 403 maps to NO_MONEY. Every other failure, including malformed JSON, maps to
			// NETWORK_ERROR.
			return ApiResult(if ((e as? HttpStatusException)?.code == 403) BlockReason.NO_MONEY else BlockReason.NETWORK_ERROR)
		}
	}

	override fun getServers(): List<ServerOption> {
		return servers
	}

	override fun getTariffs(): List<ServerOption> {
		return tariffs
	}

	@Synchronized
	override fun getChannels(): ApiResult<List<ChannelGroup>> {
		Logger.log("getChannels")
		// Example: after a load at time t, a call at t+59999 ms returns the cache and a call at
		// t+60000 fetches again.
		if (cachedChannels == null || System.currentTimeMillis() - channelsLoadedAt >= 60_000) {
			try {
				val keys = context.cachedKeys
				val m3u = NetworkUtil.fetch("$server/$login/$password/multihls.m3u8") { input -> M3uParser.parse(context, input, keys) }
				// Each kept group's channels are copied into a new ArrayList, so radio channels
				// can be appended without touching the parser's lists.
				val channels = m3u.filter { !blockedGroups.contains(it.key.name) && !blockedGroups.contains(it.key.id.toString()) }.map { (group, channels) ->
					ChannelGroup(group, ArrayList(channels.filter { !blockedChannels.contains(it.id) }))
				}
				// The radio playlist is fetched only when RADIO is set. A radio failure gives an
				// error result with no value, and the TV channels are still returned.
				val radioChannels = lazy {
					Logger.log("getRadioChannels")
					try {
						val radioGroups = NetworkUtil.fetch("$server/$login/$password/radio.m3u") { input -> M3uParser.parseRadio(context, input) }
						ApiResult(radioGroups.values.flatten())
					} catch (e: Throwable) {
						Logger.log(e)
						ApiResult<List<Channel>>(BlockReason.NETWORK_ERROR)
					}
				}
				if (RADIO) {
					// Radio channels go into the last group. If every group was blocked, they are
					// dropped.
					radioChannels.value.value?.let { radio -> channels.lastOrNull()?.channels?.addAll(radio) }
				}
				// The list is cached only on success. After a failure the old cache and timestamp
				// stay, so the next call retries.
				this.cachedChannels = channels
				channelsLoadedAt = System.currentTimeMillis()
				return ApiResult(channels)
			} catch (e: Throwable) {
				// Interrupts are rethrown so a cancelled loading thread stops, rather than being
				// reported as a network error.
				if (e is InterruptedException || e is InterruptedIOException) throw e
				Logger.log(e)
				return ApiResult(BlockReason.NETWORK_ERROR)
			}
		}
		return ApiResult(cachedChannels!!)
	}

	override fun getEpgDay(channel: Channel, time: Long): ApiResult<List<Epg>> {
		return getEpg(channel, time, time + TimeUnit.DAYS.toMillis(1))
	}

	override fun getEpgSingle(channel: Channel, time: Long): ApiResult<Epg> {
		Logger.log("getEpgSingle", channel, time, settings.timeShift)
		// The window starts 6 hours before time, so a programme already running is included. For
		// time 12:00, an entry from 11:30 to 12:30 matches start <= time < end. When nothing
		// matches, the result is UNKNOWN_ERROR.
		val epg = getEpgDay(channel, time - TimeUnit.HOURS.toMillis(6))
		return if (epg.isSuccess) {
			epg.value!!.firstOrNull { it.start <= time && it.end > time }?.let { ApiResult(it) } ?: ApiResult(BlockReason.UNKNOWN_ERROR)
		} else ApiResult(epg.error ?: BlockReason.NETWORK_ERROR)
	}

	fun getEpg(channel: Channel, from: Long, to: Long): ApiResult<List<Epg>> {
		Logger.log("getEpg", channel, from, to)
		try {
			// A channel without an epgId throws here, and the catch reports NETWORK_ERROR.
			val channelEpgId = channel.epgId ?: throw IllegalStateException("Программа не найдена")
			// A cache hit skips the network. The full schedule is cached whatever range was asked,
			// until it is evicted or the next login clears it.
			val data = epgCache[channelEpgId] ?: run {
				val url = "http://epg.tvprovider.example/%s.json".format(channelEpgId)
				Logger.log(url)
				val text = URL(url).readText()
				val array = JSONArray(text)
				val epg = (0 until array.length()).mapTo(ArrayList()) { i ->
					val jsonObject = array.getJSONObject(i)
					val title = jsonObject.getString("title")
					val info = jsonObject.optString("info")
					val start = jsonObject.getLong("start") * 1000
					val end = jsonObject.getLong("end") * 1000
					Epg(title, info, start, end)
				}
				epgCache.put(channelEpgId, epg)
				epg
			}
			// Keeps only entries whose start lies in [from, to). The list is new, but the Epg
			// objects are the cached ones, so the isCurrent writes below also change the cache.
			val epg = ArrayList(data.filter { it.start in from until to })
			for (e in epg) {
				// Marks entries inside the archive window, from now minus catchupDays to now minus
				// timeShiftHours. With 3 days and 2 hours, a start in [now-3d, now-2h) is marked.
				if (channel.catchup) {
					val start = System.currentTimeMillis() - TimeUnit.DAYS.toMillis(channel.catchupDays.toLong())
					val end = System.currentTimeMillis() + TimeUnit.HOURS.toMillis(channel.timeShiftHours * -1L)
					e.isCurrent = e.start in start until end
				}
			}
			return ApiResult(epg)
		} catch (e: Throwable) {
			if (e is InterruptedException || e is InterruptedIOException) throw e
			Logger.log(e)
			return ApiResult(BlockReason.NETWORK_ERROR)
		}
	}

	override fun getUrl(channel: Channel, time: Long, parentKey: String?): ApiResult<String> {
		Logger.log("getURL ", channel.name, time)
		// A protected channel needs the parent key that login received from the server.
		if (channel.isProtected && parentKey != settings.parentKey) return ApiResult(BlockReason.INCORRECT_PARENT_PASS)
		val url = StringBuilder(channel.url).apply {
			// A time of 0 means live. Otherwise utc is the requested start in seconds and lutc is
			// the current time in seconds; for example, 1700000000123 ms becomes utc=1700000000.
			if (time != 0L) {
				append("?utc=")
				append(time / 1000L)
				append("&lutc=")
				append(System.currentTimeMillis() / 1000L)
			}
		}
		return ApiResult(url.toString())
	}

	override fun searchEpg(channel: Channel, name: String): ApiResult<List<Epg>> {
		Logger.log("searchEpg", channel, name)
		// Searches the same archive window that getEpg uses for isCurrent.
		val epgResult = getEpg(channel, System.currentTimeMillis() - TimeUnit.DAYS.toMillis(channel.catchupDays.toLong()),
				System.currentTimeMillis() + TimeUnit.HOURS.toMillis(channel.timeShiftHours * -1L))
		if (epgResult.isSuccess) {
			// The key defaults to the first 10 characters. A quoted segment without dots wins,
			// with its quote marks kept. Otherwise the first three words separated by whitespace,
			// slash, dot or backslash are used. Example: "News at nine tonight" gives "News at
			// nine". Matching is a case-sensitive substring test on the title.
			var key = name.substring(0, Math.min(10, name.length))
			val matcher = Pattern.compile("\"[^.\"]+\"").matcher(name)
			if (matcher.find()) key = matcher.group()
			else {
				val matcher2 = Pattern.compile("^\\w*[\\s/.\\\\]\\w*[\\s/.\\\\]\\w*").matcher(name)
				if (matcher2.find()) key = matcher2.group()
			}
			return ApiResult(epgResult.value!!.filter { key in it.title })
		} else return epgResult
	}

	override fun setServer(index: Int): ApiResult<Boolean> {
		Logger.log("setServer", index)
		// The chosen one of the login's servers is kept, like the login's own server_ed, for the next login.
		if (servers.none { it.id == index }) return ApiResult(BlockReason.UNKNOWN_ERROR)
		context.applicationContext.getSharedPreferences("app", Context.MODE_PRIVATE).edit().putInt("server_ed", index).apply()
		return ApiResult(true)
	}

	override fun getVodSource(): GroupSelectListener {
		// RemoteMovieRepository is the aliased import, so only that repository reports ENGLISH.
		return if (vodRepository is RemoteMovieRepository) GroupSelectListener.ENGLISH else GroupSelectListener.RUSSIAN
	}

	override fun switchVodSource(source: GroupSelectListener) {
		// Each call builds a new repository. RUSSIAN repeats the choice login makes. ENGLISH sends
		// lookId as the PHPSESSID cookie.
		vodRepository = when (source) {
			GroupSelectListener.RUSSIAN -> {
				if (settings.vodApi) {
					MovieRepository(context, "http://sup.tvprovider.example/vod", login, password)
				} else CachedMovieRepository(context, settings.isHls)
			}
			GroupSelectListener.ENGLISH -> {
				RemoteMovieRepository(context, settings.lookFix, settings.lookUserAgent, Collections.singletonMap("PHPSESSID", settings.lookId))
			}
		}
	}

	override fun setSearchQuery(query: String) {
		vodRepository.setSearchQuery(query)
	}

	override fun deleteMovie(movie: Movie) {
		vodRepository.removeFavorite(movie)
	}

	override fun saveMovie(movie: Movie) {
		vodRepository.addFavorite(movie)
	}

	override fun getMoviePage(page: Int, type: Int): ApiResult<MoviePage> {
		return vodRepository.getMoviePage(page, type)
	}

	override fun getMovieInfo(movie: Movie): ApiResult<Movie> {
		return vodRepository.getMovieDetails(movie)
	}

	override fun removeMovie(id: String) {
		// Only the id is meaningful here; the other Movie fields are empty placeholders.
		vodRepository.removeFromHistory(Movie(id, "", null, "", false, ""))
	}

	override fun updateMovie(movie: Movie) {
		vodRepository.addToHistory(movie)
	}

	override fun getGenres(): ApiResult<List<Genre>> {
		return vodRepository.getGenres()
	}

	override fun getApkFiles(): ApiResult<List<UpdateInfo>> {
		Logger.log("getApkFiles")
		return try {
			val s = NetworkUtil.get("$server/update_tp.json")
			val json = JSONArray(s)
			val files = ArrayList<UpdateInfo>()
			for (i in 0 until json.length()) {
				val o = json.getJSONObject(i)
				val name = o.getString("name")
				val description = o.getString("description")
				val packageName = o.getString("packageName")
				val version = o.getInt("version")
				val url = o.getString("url")
				val isRequired = o.getBoolean("isRequired")
				val uiInstaller = o.getBoolean("uiInstaller")
				// devices is optional and becomes an empty list when absent. Any missing required
				// field fails the whole list.
				val devices = o.optJSONArray("devices").let { json ->
					if (json != null) ArrayList<String>().apply {
						for (i in 0 until json.length()) {
							add(json.getString(i))
						}
					} else emptyList()
				}
				files.add(UpdateInfo(name, description, packageName, version, url, isRequired, uiInstaller, devices))
			}
			ApiResult(files)
		} catch (e: Throwable) {
			Logger.log(e)
			ApiResult(BlockReason.NETWORK_ERROR)
		}
	}

	override val isParentCheckEnabled: Boolean
		get() = when {
			vodRepository is MovieRepository -> settings.isHlsRemote
			vodRepository is CachedMovieRepository -> settings.isHls
			else -> true
		}

	override fun getSeasonLink(movie: Movie, season: String, episode: String, init: Boolean): ApiResult<String> {
		return vodRepository.getStreamUrl(movie, season, episode, init)
	}

	override fun getTrailerLink(movie: Movie): ApiResult<Movie> {
		Logger.log("getTrailerLink $movie")
		return try {
			// A movie without a trailer throws here, and the result is NETWORK_ERROR.
			val url = requireNotNull(movie.trailer)
			val link = if (url.contains("hdrezka")) {
				val html = URL(url).readText()
				val body = html.substringAfterLast("<body")
				val script = body.substringAfter("<script>").substringBefore("</script>").trim().also {
					Logger.log(it)
				}
				// Takes the first space-separated token longer than 10 characters that contains
				// .mp4 from the first script after the last body tag, then strips quotes and
				// commas. If no token matches, first() throws and the result is NETWORK_ERROR.
				script.split(" ").filter { it.length > 10 && ".mp4" in it }.first().replace("'", "").replace(",", "")
			} else throttle.resolve(url)
			ApiResult(movie.copy(trailer = link))
		} catch (e: Throwable) {
			Logger.log(e)
			ApiResult(BlockReason.NETWORK_ERROR)
		}
	}

	override fun setTariff(tariff: Int): ApiResult<Boolean> {
		Logger.log("setTariff $tariff")
		return try {
			// The reply is parsed only to check that it is JSON; its content is not inspected
			// before the local tariff is updated.
			val json = JSONObject(NetworkUtil.get("$server/$login/$password/list.srv?set_tariff_id=$tariff"))
			settings.tariff = tariff
			ApiResult(true)
		} catch (e: Throwable) {
			Logger.log(e)
			ApiResult(BlockReason.NETWORK_ERROR)
		}
	}

	override fun getMovieUrl(link: String): ApiResult<String> {
		Logger.log("getMovieUrl $link")
		return try {
			val response = NetworkUtil.get("http://sup.tvprovider.example/vod/$login/$password/resolve?id=$link")
			ApiResult(response)
		} catch (e: Throwable) {
			Logger.log(e)
			ApiResult(BlockReason.NETWORK_ERROR)
		}
	}

	override fun getYoutubeLink(link: String): ApiResult<String> {
		Logger.log("getYoutubeLink $link")
		return try {
			// The source link is URL-encoded as UTF-8 because it is sent as a query parameter.
			val response = NetworkUtil.get("http://sup.tvprovider.example/vod/$login/$password/youtube?src=" + URLEncoder.encode(link, "UTF-8"))
			ApiResult(response)
		} catch (e: Throwable) {
			Logger.log(e)
			ApiResult(BlockReason.NETWORK_ERROR)
		}
	}

	override fun getSpeedTestUrls(): ApiResult<List<String>> {
		Logger.log("getSpeedTestUrls")
		return try {
			// Makes one request per server, in server order. A single failure fails the whole
			// list. Base64 flag 0 is the default decoding, and the text is read with the platform
			// charset.
			ApiResult(servers.map {
				val data = NetworkUtil.get("$server/$login/$password/speedtest?sn=" + it.id)
				Base64.decode(data, 0).toString(charset = Charset.defaultCharset())
			})
		} catch (e: Throwable) {
			Logger.log(e)
			ApiResult(BlockReason.NETWORK_ERROR)
		}
	}

	override fun testDownload(url: String): ApiResult<Int> {
		Logger.log("testDownload $url")
		return try {
			val time = System.currentTimeMillis()
			var bytes = 0L
			// counts the downloaded bytes
			NetworkUtil.fetch(url) { input ->
				val buffer = ByteArray(8192)
				var read = input.read(buffer)
				while (read != -1) {
					bytes += read
					read = input.read(buffer)
				}
			}
			// Bytes times 8000 over milliseconds gives bits per second. For example, 1000000 bytes
			// in 2000 ms gives 4000000. The elapsed time is held at 1 or more so it is never zero.
			val speed = bytes * 8000 / (System.currentTimeMillis() - time).coerceAtLeast(1)
			ApiResult(speed.toInt())
		} catch (e: Throwable) {
			Logger.log(e)
			ApiResult(BlockReason.NETWORK_ERROR)
		}
	}

	companion object {
		@SuppressLint("SimpleDateFormat")
		private val expiryDateFormat = SimpleDateFormat("yyyy.MM.dd")

		// base URL of the backend, taken from remote config
		val server: String by lazy {
			// An empty remote value falls back to the default host. Being lazy, the value is read
			// once per process, and later config changes are not seen.
			Firebase.remoteConfig.getString("server_teleprovider").takeIf { it.isNotEmpty() } ?: "http://pl.tvprovider.example"
		}
	}

	fun JSONObject.getOptionalString(name: String): String? {
		// Both an absent key and a JSON null give null, so callers skip those blobs.
		return if (has(name) && !isNull(name)) getString(name) else null
	}

	class EpgCache : LinkedHashMap<String, List<Epg>>() {
		/**
		 * The map keeps insertion order. Once a put makes the size 21, the oldest inserted
		 * schedule is dropped, and reads do not refresh an entry's place.
		 */
		override fun removeEldestEntry(eldest: MutableMap.MutableEntry<String, List<Epg>>?) = size > 20
	}
}
