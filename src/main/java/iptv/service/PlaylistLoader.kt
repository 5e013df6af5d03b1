package iptv.service

import java.io.InputStream

/** Holds the parser type of the service's playlists: CallbackAdapter and TaskAdapter read a playlist stream into groups. */
class PlaylistLoader {
	fun interface Parser {
		fun parse(input: InputStream): Any
	}
}
