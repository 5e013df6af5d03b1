package pc

import org.jsoup.Connection
import org.jsoup.Jsoup

/** Jsoup's entry point under the name the copied English-site parser (app.calvodex.CalvoDexParser) calls. */
object c_2 {
  fun a(url: String): Connection = Jsoup.connect(url)
}
