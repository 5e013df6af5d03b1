package app.calvodex

import org.jsoup.Connection
import org.jsoup.nodes.Document
import org.jsoup.nodes.Element
import org.jsoup.select.Elements

// Jsoup's members under the short names that the copied CalvoDexParser of this package calls.

internal fun Connection.j(userAgent: String): Connection = userAgent(userAgent)

internal fun Connection.e(follow: Boolean): Connection = followRedirects(follow)

internal fun Connection.i(millis: Int): Connection = timeout(millis)

internal fun Connection.g(ignore: Boolean): Connection = ignoreContentType(ignore)

internal fun Connection.f(): Document = get()

internal fun Element?.U(query: String): Element? = this!!.selectFirst(query)

internal fun Element?.T(query: String): Elements = this!!.select(query)

internal fun Element?.V(): String = this!!.text()

internal fun Element?.Q(): String = this!!.ownText()

internal fun Element?.d(attribute: String): String = this!!.attr(attribute)

internal fun Element?.O(): String = this!!.html()
