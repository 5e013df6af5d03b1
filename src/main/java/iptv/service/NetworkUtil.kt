/*
 * Opens an HTTP connection with the shared user agent and fixed timeouts, hands the body stream to
 * the caller's block, and disconnects in a finally block. get reads the whole body as UTF-8 text.
 */
package iptv.service

import java.io.InputStream
import java.net.HttpURLConnection
import java.net.URL

/** Plain HTTP GET for the service; a status outside 2xx throws HttpStatusException. */
object NetworkUtil {
	@JvmField
	var userAgent: String = "Mozilla/5.0 (Linux; Android TV) TeleProvider"

	fun <T> fetch(url: String, block: (InputStream) -> T): T {
		val connection = URL(url).openConnection() as HttpURLConnection
		try {
			connection.setRequestProperty("User-Agent", userAgent)
			// Both timeouts are in milliseconds: 15 s to connect and 30 s for each read.
			connection.connectTimeout = 15_000
			connection.readTimeout = 30_000
			val code = connection.responseCode
			if (code !in 200..299) throw HttpStatusException(code, url)
			return connection.inputStream.use(block)
		} finally {
			connection.disconnect()
		}
	}

	fun get(url: String): String = fetch(url) { it.readBytes().toString(Charsets.UTF_8) }
}
