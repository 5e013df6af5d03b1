package iptv.service

import app.ui.binding.ServiceHolder
import java.io.IOException
import java.util.concurrent.Semaphore

/** Resolves a video page address to a direct stream, at most [permits] at a time. */
class Throttle(permits: Int) {
	private val semaphore = Semaphore(permits)

	fun resolve(url: String): String {
		semaphore.acquire()
		try {
			return ServiceHolder.api.getYoutubeLink(url).value ?: throw IOException("no stream for $url")
		} finally {
			semaphore.release()
		}
	}
}
