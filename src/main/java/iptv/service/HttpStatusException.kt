/*
 * An IOException that keeps the status code; its message names the code and the URL.
 */
package iptv.service

import java.io.IOException

class HttpStatusException(val code: Int, url: String) : IOException("HTTP $code for $url")
