/*
 * Streams a URL into the app cache under the given name plus .apk, and reports percentage progress
 * as bytes arrive. It returns the saved path as the work result, or an error message. Any
 * exception deletes the partial file.
 */
package by.renvitro.iptv.workers

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import androidx.work.Data
import iptv.service.HttpStatusException
import iptv.service.NetworkUtil
import java.io.File
import java.net.HttpURLConnection
import java.net.URL

/**
 * Downloads one update file: input `url` and `fullFileName`, progress `progress` (0..100),
 * output `path` of the saved `<cacheDir>/<fullFileName>.apk`, or `error` on failure.
 */
class DownloadWorker(context: Context, params: WorkerParameters) : Worker(context, params) {
	override fun doWork(): Result {
		// Without a url the work fails at once, before any file is touched.
		val url = inputData.getString("url") ?: return Result.failure(Data.Builder().putString("error", "no url").build())
		val file = File(applicationContext.cacheDir, inputData.getString("fullFileName") + ".apk")
		return try {
			val connection = URL(url).openConnection() as HttpURLConnection
			try {
				connection.setRequestProperty("User-Agent", NetworkUtil.userAgent)
				// A non-2xx status throws here, and the outer catch turns that into a failure
				// result.
				if (connection.responseCode !in 200..299) throw HttpStatusException(connection.responseCode, url)
				val total = connection.contentLengthLong
				var done = 0L
				connection.inputStream.use { input ->
					file.outputStream().use { output ->
						val buffer = ByteArray(64 * 1024)
						while (true) {
							val read = input.read(buffer)
							if (read < 0) break
							output.write(buffer, 0, read)
							done += read
							// Progress is sent only when the length is known; for example, 32768
							// of 65536 bytes gives 50.
							if (total > 0) setProgressAsync(Data.Builder().putInt("progress", (done * 100 / total).toInt()).build())
						}
					}
				}
			} finally {
				connection.disconnect()
			}
			Result.success(Data.Builder().putString("path", file.absolutePath).build())
		} catch (e: Exception) {
			file.delete()
			Result.failure(Data.Builder().putString("error", e.message ?: e.toString()).build())
		}
	}
}
